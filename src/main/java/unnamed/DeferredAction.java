/*
 * Packages one deferred cleanup or update step as an Action holding two objects and an integer
 * kind, and run picks its behaviour by switching on that kind. Each branch casts first and second
 * to the types it expects, so the kind and the pair must be built together, and a mismatched pair
 * raises ClassCastException only when run is called. Most branches remove an entry from a
 * collection or unregister a listener. Kind 5 adds an item, kind 6 emits and then clears a held
 * state, and every kind outside 0 to 8 falls through to the default branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import java.util.WeakHashMap;

public final class DeferredAction implements Action {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnimationHolder this$0 = (AnimationHolder) this.first;
                PendingAnimation animation = (PendingAnimation) this.second;
                // Calling getClass throws NullPointerException as soon as the holder is null,
                // before the argument check runs.
                this$0.getClass();
                Intrinsics.checkNotNullParameter(animation, "animation");
                this$0.animator.cancel(animation);
                return;
            case 1:
                TransitionHolder this$02 = (TransitionHolder) this.first;
                TransitionHolder transition = (TransitionHolder) this.second;
                this$02.getClass();
                Intrinsics.checkNotNullParameter(transition, "transition");
                this$02.active.remove(transition);
                return;
            case 2:
                TransitionHolder this$03 = (TransitionHolder) this.first;
                DeferredAnimation deferredAnimation = (DeferredAnimation) this.second;
                this$03.getClass();
                Intrinsics.checkNotNullParameter(deferredAnimation, "deferredAnimation");
                // When the lazy value or its animation is null, nothing is removed from pending.
                LazyValue lazyValue = (LazyValue) deferredAnimation.lazy.getValue();
                if (lazyValue != null) {
                    AnimationItem item = lazyValue.animation;
                    if (item != null) {
                        this$03.pending.remove(item);
                    }
                }
                return;
            case 3:
                TransitionHolder this$04 = (TransitionHolder) this.first;
                AnimationItem animation2 = (AnimationItem) this.second;
                this$04.getClass();
                Intrinsics.checkNotNullParameter(animation2, "animation");
                this$04.pending.remove(animation2);
                return;
            case 4:
                ViewHolderHelper this$05 = (ViewHolderHelper) this.first;
                View view = (View) this.second;
                this$05.getClass();
                Intrinsics.checkNotNullParameter(view, "view");
                // The counter drops on every run, but teardown happens only when its value before
                // the decrement was 1. Starting at 2, the first run leaves 1 and returns, and the
                // second sees 1, leaves 0 and clears the view's padding info, insets listener and
                // attach-state listener.
                int i6 = this$05.count;
                this$05.count = i6 - 1;
                if (i6 == 1) {
                    WeakHashMap viewStates = ViewSupport.viewStates;
                    InsetsSupport.setInitialPaddingInfo(view, null);
                    ViewSupport.setOnApplyWindowInsetsListener(view, null);
                    view.removeOnAttachStateChangeListener(this$05.listener);
                    return;
                }
                return;
            case 5:
                ((ListHolder) this.first).items.add(this.second);
                return;
            case 6:
                MutableHolder this$07 = (MutableHolder) this.first;
                StateValue stateValue = (StateValue) this$07.getValue();
                // A null state means nothing is pending, so neither an emit nor a reset happens.
                if (stateValue != null) {
                    StateWrapper stateWrapper = new StateWrapper(stateValue);
                    EventEmitter eventEmitter = (EventEmitter) this.second;
                    if (eventEmitter != null) {
                        eventEmitter.flow.emit(stateWrapper);
                    }
                    // The holder is reset even when no emitter was supplied, so each stored state
                    // is consumed by a single run, whether or not it was delivered.
                    this$07.setValue(null);
                    return;
                }
                return;
            case 7:
                ((Context) this.first).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacksListener) this.second);
                return;
            case 8:
                ObserverOwner this$08 = (ObserverRegistry) this.first;
                NavEntryState stateHolder = (NavEntryState) this.second;
                this$08.getObservers().remove(stateHolder);
                return;
            default:
                ((NavEntryState) this.first).observers.remove((EntryObserver) this.second);
                return;
        }
    }
}
