/*
 * Describes where a view sits in an ExpandableListView as a "group:offset" string. A header view
 * gives "-1:i" and a footer view gives "-2:i", where i is its position among headers or footers. A
 * row view is found by walking the groups, and each expanded group counts as one row plus its
 * children. No match gives "-1:-1", and any exception gives null.
 */
package io.evdezo.view;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public final class ExpandableListPositions {

    public static String describeChildPosition(ExpandableListView listView, View selectedView) {
        try {
            int indexInList = listView.indexOfChild(selectedView);
            int headerViewsCount = listView.getHeaderViewsCount();
            int footerViewsCount = listView.getFooterViewsCount();
            // Number of row views between the headers and footers; the index is the view's
            // position among those rows.
            int nonHeaderChildViewCount = listView.getChildCount() - headerViewsCount
                    - footerViewsCount;
            int index = indexInList - headerViewsCount;
            if (indexInList < headerViewsCount) {
                return "-1:" + indexInList;
            } else if (index >= nonHeaderChildViewCount) {
                return "-2:" + (index - nonHeaderChildViewCount);
            }
            ExpandableListAdapter adapter = listView.getExpandableListAdapter();
            int groupCount = adapter.getGroupCount();
            int visitedCount = 0;
            for (int i = 0; i < groupCount; i++) {
                boolean isExpanded = listView.isGroupExpanded(i);
                int childrenCount = 0;
                // A group whose child count throws is counted as having no children.
                try {
                    childrenCount = adapter.getChildrenCount(i);
                } catch (Throwable ignore) {
                }
                int tmpStep = isExpanded ? childrenCount + 1 : 1;
                // Offset 0 is the group row and 1 onward are its children. With group 0 expanded
                // with two children and group 1 collapsed, index 2 gives "0:2". For index 3, group
                // 0 adds 3, then group 1 stops with "1:0".
                if (visitedCount + tmpStep < index + 1) {
                    visitedCount += tmpStep;
                    continue;
                } else {
                    return i + ":" + (index - visitedCount);
                }
            }
            // Reached when the index lies beyond every counted row.
            return -1 + ":" + -1;
        } catch (Throwable ignore) {
            return null;
        }

    }

}
