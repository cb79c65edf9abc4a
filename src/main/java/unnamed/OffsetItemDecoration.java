/*
 * RecyclerView item decoration with two spacing layouts, picked by type. Both paths let the base
 * class fill the offsets first and then overwrite them only for the cases they handle. Type 0
 * gives a 10 dp left inset only when RecyclerView.J returns 0 for the view. Any other type clears
 * the offsets when e.I returns 0 and otherwise adds 16 dp right and bottom, sized through the
 * stored resources.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OffsetItemDecoration extends ItemDecorationBase {

    /**
     * 0 chooses the left-inset layout; any other value chooses the right-and-bottom layout.
     */
    public final int type;
    public final Resources resources;

    public OffsetItemDecoration(Resources resources, int type) {
        this.type = type;
        this.resources = resources;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, lh7 state) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // Base offsets are set first, so views not matched below keep whatever the base
                // class gave them.
                super.getItemOffsets(rect, view, recyclerView, state);
                if (RecyclerView.J(view) == 0) {
                    // Only the left edge is set; top, right and bottom are forced to 0.
                    rect.set(ContentMapper.dpToPx(10), 0, 0, 0);
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(rect, view, recyclerView, state);
                // Stays null when the list has no layout manager, and then the base offsets are
                // left unchanged.
                Integer valueOf = recyclerView.getLayoutManager() != null ? Integer.valueOf(androidx.recyclerview.widget.e.I(view)) : null;
                if (valueOf != null) {
                    valueOf.intValue();
                    if (valueOf.intValue() == 0) {
                        rect.set(0, 0, 0, 0);
                        break;
                    } else {
                        // Converted through the stored resources, so 16 dp scales with the display
                        // density the resources report.
                        rect.set(0, 0,
                                ContentMapper.dpToPxFor(16, this.resources),
                                ContentMapper.dpToPxFor(16, this.resources));
                        break;
                    }
                }
                break;
        }
    }
}
