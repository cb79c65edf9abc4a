/*
 * Callback that copies a result's pair into a PlaybackDeliveryPresenter and asks its view to
 * refresh. The mode fixed at construction chooses how the pair is read. In mode 0 the two
 * Recordings are stored as selected and requested state, and their details' content items become
 * the last and current content. In any other mode the two Content values are stored directly. A
 * null result, null data or any null link in the chain stores null instead of throwing.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

/**
 * Mode 0 expects data to be a pair of Recordings; any other mode expects a pair of Content.
 */
public final class DeliveryErrorAction implements ResultProvider {
    /**
     * Only 0 is singled out; every other value takes the Content branch.
     */
    public final int mode;
    /**
     * Presenter whose fields onResult overwrites; a null owner makes
     * Intrinsics.checkNotNullParameter throw in onResult, not here.
     */
    public final PlaybackDeliveryPresenter owner;

    public DeliveryErrorAction(PlaybackDeliveryPresenter playbackDeliveryPresenter, int i) {
        this.mode = i;
        this.owner = playbackDeliveryPresenter;
    }

    /**
     * Every field a branch handles is overwritten, with null when the data is missing, so an empty
     * result clears earlier state instead of keeping it. Data that is not a Pair2, or pair members
     * of the wrong type, throw ClassCastException.
     */
    @Override
    public final void onResult(Result apiResult) {
        int i = this.mode;
        Content media = null;
        PlaybackDeliveryPresenter playbackDeliveryPresenter = this.owner;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(playbackDeliveryPresenter, "this$0");
                Pair2 pair;
                Recording selected;
                if (apiResult != null && (pair = (Pair2)apiResult.data) != null) {
                    selected = (Recording)pair.first;
                } else {
                    selected = null;
                }
                playbackDeliveryPresenter.selectedState = selected;
                Pair2 pair1;
                Recording requested;
                if (apiResult != null && (pair1 = (Pair2)apiResult.data) != null) {
                    requested = (Recording)pair1.second;
                } else {
                    requested = null;
                }
                playbackDeliveryPresenter.requestState = requested;
                Pair2 pair2;
                Recording first;
                ContentItem details;
                Content lastContent;
                // Example: a pair whose first Recording has null details sets selectedState to
                // that Recording but lastContent to null.
                if (apiResult != null && (pair2 = (Pair2)apiResult.data) != null && (first = (Recording)pair2.first) != null && (details = first.details) != null) {
                    lastContent = details.item;
                } else {
                    lastContent = null;
                }
                playbackDeliveryPresenter.lastContent = lastContent;
                if (apiResult != null) {
                    Pair2 pair3 = (Pair2)apiResult.data;
                    if (pair3 != null) {
                        Recording second = (Recording)pair3.second;
                        if (second != null) {
                            ContentItem secondDetails = second.details;
                            if (secondDetails != null) {
                                media = secondDetails.item;
                            }
                        }
                    }
                }
                playbackDeliveryPresenter.content = media;
                PlaybackView2 view = playbackDeliveryPresenter.view;
                // With no view, only the presenter's fields change.
                if (view != null) {
                    view.refresh();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(playbackDeliveryPresenter, "this$0");
                Pair2 pair;
                Content first;
                if (apiResult != null && (pair = (Pair2)apiResult.data) != null) {
                    first = (Content)pair.first;
                } else {
                    first = null;
                }
                playbackDeliveryPresenter.lastContent = first;
                if (apiResult != null) {
                    Pair2 pair1 = (Pair2)apiResult.data;
                    if (pair1 != null) {
                        media = (Content)pair1.second;
                    }
                }
                playbackDeliveryPresenter.content = media;
                PlaybackView2 view = playbackDeliveryPresenter.view;
                if (view != null) {
                    view.refresh();
                }
                return;
            }
        }
    }
}
