/*
 * RecyclerView item decoration that hands each item's offset calculation to a PageAdapter held by
 * its owner. The kind decides how owner is read: 0 as PagedComponentsView, 1 as
 * ComponentsPageFragment, any other value as TabBarHandheldComponentView. owner must match kind or
 * the cast throws ClassCastException. Every branch null-checks outRect, view, parent and state
 * before delegating to applyItemOffsets.
 */
package unnamed;

import tv.mirada.iris.uiframework.components.pagecomponent.PageAdapter;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.mirada.iris.screens.elements.tabbar.TabBarHandheldComponentView;

public final class ItemOffsetsDecoration extends ItemDecorationBase {
    /**
     * Set once in the constructor; selects the branch in getItemOffsets.
     */
    public final int kind;
    /**
     * Typed as Object because its real class depends on kind; it is cast on each call.
     */
    public final Object owner;

    public ItemOffsetsDecoration(Object owner, int id) {
        this.kind = id;
        this.owner = owner;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                PagedComponentsView pagedView = (PagedComponentsView) this.owner;
                PageAdapter pageAdapter = pagedView.pageAdapter;
                // Kind 0 needs the owner's pageAdapter to be assigned before any layout pass.
                // Otherwise Kotlin's UninitializedPropertyAccessException is thrown.
                if (pageAdapter != null) {
                    pageAdapter.applyItemOffsets(outRect, view, parent);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pageAdapter");
                    throw null;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                ComponentsPageFragment fragment = (ComponentsPageFragment) this.owner;
                ComponentsPageCompanion companion = ComponentsPageFragment.companion;
                // Kind 1 goes through getPageAdapter() rather than a field, so any handling of a
                // missing adapter is up to that getter.
                fragment.getPageAdapter().applyItemOffsets(outRect, view, parent);
                return;
            default:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                PageAdapter componentsAdapter = ((TabBarHandheldComponentView) this.owner).componentsAdapter;
                // For other kinds, a null componentsAdapter is skipped quietly and outRect stays
                // as passed in, unlike kind 0, which throws.
                if (componentsAdapter != null) {
                    componentsAdapter.applyItemOffsets(outRect, view, parent);
                }
                return;
        }
    }
}
