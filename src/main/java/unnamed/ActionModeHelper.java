/*
 * Stateless singleton that forwards to ActionMode.invalidateContentRect and the typed
 * View.startActionMode, rejecting null arguments first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.ActionMode;
import android.view.View;

public final class ActionModeHelper {

    public static final ActionModeHelper INSTANCE = new ActionModeHelper();

    public final void invalidateContentRect(ActionMode actionMode) {
        Intrinsics.checkNotNullParameter(actionMode, "actionMode");
        actionMode.invalidateContentRect();
    }

    /**
     * The type is passed through unchanged, for example ActionMode.TYPE_FLOATING, and the result
     * is whatever mode the view returns.
     */
    public final ActionMode startActionMode(View view, ActionMode.Callback actionModeCallback, int type) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(actionModeCallback, "actionModeCallback");
        return view.startActionMode(actionModeCallback, type);
    }
}
