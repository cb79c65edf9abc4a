/*
 * Applies a focus index that the owning fragment saved, once a view detaches. It calls
 * expandMenuComponent with that index and clears the index only when the call returns true, so a
 * failed expand keeps the index for the next detach. Attaching does nothing beyond the null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ViewDetachListener implements ViewAttachCallbacks {
    public final ComponentsPageFragment owner;

    public ViewDetachListener(ComponentsPageFragment focuseChangeCallback) {
        this.owner = focuseChangeCallback;
    }

    @Override
    public final void onViewAttachedToWindowCallback(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public final void onViewDetachedCallback(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ComponentsPageFragment owner = this.owner;
        Integer focusedIndex = owner.focusedIndex;
        if (focusedIndex != null) {
            Integer n = focusedIndex;
            Intrinsics.checkNotNull(n);
            // The index is cleared only after a successful expand; on false it stays set and is
            // tried again on a later detach.
            if (owner.expandMenuComponent(n.intValue())) {
                owner.focusedIndex = null;
            }
        }
    }
}
