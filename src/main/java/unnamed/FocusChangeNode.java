/*
 * Forwards focus-state changes to a callback, but only when the state differs from the last one
 * forwarded, so a repeated state does not fire the callback twice.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeNode extends ModifierNodeBase implements PlayerEventListener {

    /**
     * Starts as null, so the first state received counts as a change.
     */
    public FocusState focusState;

    public Callback1 onFocusChanged;

    public FocusChangeNode(Callback1 callback1) {
        Intrinsics.B(callback1, "onFocusChanged");
        this.onFocusChanged = callback1;
    }

    @Override // unnamed.PlayerEventListener
    public final void setCallback(FocusStateValue callback) {
        if (Intrinsics.t(this.focusState, callback)) {
            return;
        }
        // The new state is stored before the callback runs, so a callback that re-enters this
        // method with the same state is ignored.
        this.focusState = callback;
        this.onFocusChanged.invoke(callback);
    }
}
