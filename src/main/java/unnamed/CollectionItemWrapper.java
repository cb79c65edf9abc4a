/*
 * Wraps an accessibility CollectionItemInfo, stored as a plain Object; obtain builds one from row
 * and column indices, spans, and heading and selected flags.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemWrapper {
   public final Object info;

   public CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo info) {
      this.info = info;
   }

   public static CollectionItemWrapper obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
      return new CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
   }
}
