/*
 * Builds a flow of channels for a playback session. It picks a channel item from the session by
 * itemId, or else takes the group's default item, and turns that item's channel list into a flow.
 * When enabled, the flow is filtered, flat-mapped to the latest inner flow, optionally filtered
 * again, and de-duplicated. The constructor always sets enabled and detailed-source mode on and
 * strict mode off, so only itemId varies between instances.
 */
package unnamed;

import java.util.List;

public final class ContentStateFlowBuilder {
    public final ErrorPayload playbackSession;
    public final boolean enabled;
    public final boolean strictMode;
    public final boolean useDetailedSource;
    public final boolean itemId;

    public ContentStateFlowBuilder(ErrorPayload session, boolean itemId) {
        this.playbackSession = session;
        this.enabled = true;
        this.strictMode = false;
        this.useDetailedSource = true;
        this.itemId = itemId;
    }

    public final JobChildren buildContentFlow() {
        ErrorPayload session = this.playbackSession;
        ChannelGroup group = session.getChannelGroup();

        ChannelItem channelItem;
        if (this.useDetailedSource) {
            channelItem = session.getChannelItem(itemId);
        } else {
            channelItem = group.getDefaultItem();
        }

        JobChildren baseFlow;
        // A missing item or a null channel list yields the empty flow instead of failing.
        if (channelItem != null && (channelItem.channels != null)) {
            List channels = channelItem.channels;
            baseFlow = CollectionUtils.asFlow(channels);
        } else {
            EmptyFlow empty = EmptyFlow.INSTANCE;
            baseFlow = empty;
        }

        if (!enabled) {
            return baseFlow;
        }

        PlayerCompletionHandler checkNotif = new PlayerCompletionHandler(this, 6);
        // The first filter runs before flatMapLatest, so only items that pass it start an inner
        // flow, and each new item replaces the previous inner flow.
        FlowStream mapped = FlowOps.flatMapLatest(FlowOps.filter(baseFlow, checkNotif), new PlayerCompletionHandler(group, 7));

        // the extra filter applies only outside strict mode
        return FlowOps.distinctUntilChanged(!strictMode ? FlowOps.filter(mapped, ChannelSelector.NotMosaicOrPromotional) : mapped, ChannelSelector.HasNoBindingSet);
    }
}
