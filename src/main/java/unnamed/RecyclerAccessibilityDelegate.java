/*
 * Adds adapter focus reporting to a RecyclerView's accessibility handling. Each call first goes to
 * the holder's own delegate. When node info is built for a child, an adapter that implements
 * FocusableAdapter is told that child's position. Actions are forwarded unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerHolder holder;

    public RecyclerAccessibilityDelegate(RecyclerHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper accessibilityInfo) {
        RecyclerHolder recyclerHolder = this.holder;
        recyclerHolder.delegate.onInitializeAccessibilityNodeInfo(view, accessibilityInfo);
        RecyclerView recyclerView = recyclerHolder.recyclerView;
        // Fails with NullPointerException right here when the holder has no RecyclerView.
        recyclerView.getClass();
        int viewAdapterPosition = RecyclerView.J(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Adapters without FocusableAdapter get only the delegated behaviour.
        if (!(adapter instanceof FocusableAdapter)) {
            return;
        }
        ((FocusableAdapter) adapter).onItemFocused(viewAdapterPosition);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        return holder.delegate.performAccessibilityAction(view, i, bundle);
    }
}
