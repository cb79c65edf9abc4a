/*
 * Handles taps on the two sort options of a tablet filters bar, where type 0 is the SORTBY_NEW
 * option and any other type the SORTBY_ALPHA option. Each branch returns at once when the bar's
 * sortOrder already equals its option. Otherwise it reports the filter value's string under the
 * FILTER_SORTBY key to the bar's listener, if one is set, and then updates the bar's highlight.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import tv.mirada.iris.screens.elements.tabbar.TabletElementsFiltersBar;

public final class FilterSortClickListener implements View.OnClickListener {
    public final int type;
    public final TabletElementsFiltersBar bar;
    public final FilterValue filterValue;

    public FilterSortClickListener(TabletElementsFiltersBar tabletElementsFiltersBar, FilterValue filterValue, int i) {
        this.type = i;
        this.bar = tabletElementsFiltersBar;
        this.filterValue = filterValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        FilterValue filterValue = this.filterValue;
        TabletElementsFiltersBar tabletElementsFiltersBar = this.bar;
        switch (i) {
            case 0:
                int i2 = TabletElementsFiltersBar.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tabletElementsFiltersBar, "this$0");
                Intrinsics.checkNotNullParameter(filterValue, "$filterValue");
                // A tap on the option that is already active is ignored, so the listener is not
                // notified and the highlight is not redrawn.
                if (Intrinsics.areEqual(tabletElementsFiltersBar.sortOrder, "SORTBY_NEW")) {
                    return;
                }
                FilterListener filterListener = tabletElementsFiltersBar.listener;
                if (filterListener != null) {
                    String value = filterValue.value;
                    // The filter value's string must be non-null at this point; a null one fails
                    // this check with NullPointerException before the listener is called.
                    Intrinsics.checkNotNull(value);
                    filterListener.onFilterChanged("FILTER_SORTBY", value);
                }
                // The highlight changes even when no listener is registered.
                tabletElementsFiltersBar.highlightSortByNew();
                return;
            default:
                int i3 = TabletElementsFiltersBar.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tabletElementsFiltersBar, "this$0");
                Intrinsics.checkNotNullParameter(filterValue, "$filterValue");
                // Mirrors type 0 for SORTBY_ALPHA, and the string sent is whatever the filter
                // value holds, not the constant compared here.
                if (Intrinsics.areEqual(tabletElementsFiltersBar.sortOrder, "SORTBY_ALPHA")) {
                    return;
                }
                FilterListener filterListener2 = tabletElementsFiltersBar.listener;
                if (filterListener2 != null) {
                    String value2 = filterValue.value;
                    Intrinsics.checkNotNull(value2);
                    filterListener2.onFilterChanged("FILTER_SORTBY", value2);
                }
                tabletElementsFiltersBar.highlightSortByAlpha();
                return;
        }
    }
}
