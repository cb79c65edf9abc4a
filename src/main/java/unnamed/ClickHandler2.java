/*
 * One click listener class serves four unrelated click actions: kind picks the action, and first,
 * second and third are cast to whatever that action expects, so the constructor arguments must
 * match the kind or the casts fail with ClassCastException. Kind 0 passes its three values and the
 * clicked view to a static helper. Kind 1 opens playback settings on the remote buttons, and kind
 * 2 routes a multistrip tile click through the view's presenter. Any other kind hands an event and
 * a recording to a holder's two-argument callback.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteVolumeAndExtraButtons;
import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickHandler2(int id, Object a, Object b, Object c) {
        this.kind = id;
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public final void onClick(View view) {
        int id = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0: {
                com.pritanor.android.j.e.d((com.pritanor.android.f.b) first, (com.pritanor.android.e.f) second,
                        (Activity) third, view);
                break;
            }
            case 1: {
                RemoteVolumeAndExtraButtons buttons = (RemoteVolumeAndExtraButtons) first;
                Content content = (Content) second;
                ActionContext ctx = (ActionContext) third;
                int initialState = RemoteVolumeAndExtraButtons.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(buttons, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                buttons.showPlaybackSettings(content, ctx);
                break;
            }
            case 2: {
                MultistripHandheldComponentView componentView = (MultistripHandheldComponentView) first;
                Artwork elementsNode = (Artwork) second;
                ElementNode node = (ElementNode) third;
                int position = MultistripHandheldComponentView.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(componentView, "this$0");
                Intrinsics.checkNotNullParameter(elementsNode, "$elementsNode");
                Intrinsics.checkNotNullParameter(node, "$node");
                MultistripPresenter presenter = componentView.presenter;
                // A view without a presenter ignores clicks.
                if (presenter == null) {
                    return;
                }
                String stripId = (String) node.key;
                // Clicks on tiles that StripChecks reports as blocked are dropped before any
                // action runs.
                if (StripChecks.isBlocked(presenter.strips, false, elementsNode, null, null, false, false, null, 112)) {
                    return;
                }
                SelectAction action = elementsNode.element.action;
                ActionType actionType = action == null ? null : action.type;
                // A missing action or action type maps to -1 and does nothing. The switch map
                // turns the enum ordinal into the case numbers below, and unmapped types fall to
                // default, which also does nothing.
                switch (actionType == null ? -1 : MultistripMappings.$SwitchMap$unnamed$ActionType[actionType.ordinal()]) {
                    case -1: {
                        return;
                    }
                    case 1: {
                        // Case 1 asks the view to confirm removing the strip. The removal is
                        // wrapped in a DeferredAction4 of kind 16 and passed to the dialog rather
                        // than run here.
                        MultistripView multistripView = (MultistripView) presenter.getView();
                        if (multistripView == null) {
                            return;
                        }
                        DeferredAction4 action2 = new DeferredAction4(16, presenter, elementsNode, action);
                        ((MultistripHandheldComponentView) multistripView).showRemoveStripDialog(stripId, action2);
                        return;
                    }
                    case 2: {
                        // Case 2 notifies the listener first when one is set, then marks the
                        // artwork as selected on the presenter whether or not a listener exists.
                        StripListener listener = presenter.listener;
                        if (listener != null) {
                            ((ActionListener) listener).onAction(elementsNode, action, false);
                        }
                        presenter.onArtworkSelected(elementsNode);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here. Only holder and event are
                // null-checked, so a null recording is passed through to the callback.
                EventCallbackHolder holder = (EventCallbackHolder) first;
                Event event = (Event) second;
                RecordingEntity playableItem = (RecordingEntity) third;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                ((TwoArgFunction) holder.callback).invoke(event, playableItem);
                break;
            }
        }
    }
}
