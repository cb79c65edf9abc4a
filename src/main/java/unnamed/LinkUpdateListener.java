package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

/**
 * Implementation of the PageLinkListener interface that updates the state of the LinkSession
 * instance that owns it.
 */
public final class LinkUpdateListener implements PageLinkListener {

    public final LinkSession owner;

    /**
     * Creates a new instance of the LinkUpdateListener class.
     *
     * @param owner The LinkSession instance that owns this listener.
     */
    public LinkUpdateListener(LinkSession owner) {
        this.owner = owner;
    }

    /**
     * Called when a link is selected. Updates the state of the LinkSession instance that owns
     * this listener.
     *
     * @param link The link that was selected.
     */
    @Override
    public final void onPageSelected(Scheduler2 link) {
        Intrinsics.checkNotNullParameter(link, "link");
        LinkProvider provider = this.owner.provider;
        // Without a provider the selection is ignored and the session state stays as it was.
        if (provider != null) {
            // A session with no current link passes a null id to buildLinks.
            ArrayList list = provider.buildLinks(this.owner.current != null ? this.owner.current.id : null, link);

            // The new state carries only the rebuilt link list; its other fields are null.
            ChannelState state = new ChannelState(null, null, list, null);
            Scheduler2 current = this.owner.current;
            // applyState needs a current link, so the state is applied only when current is non-null.
            if (current != null) {
                this.owner.applyState(state, current);
            }
        }
    }
}
