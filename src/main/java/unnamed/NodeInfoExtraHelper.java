/*
 * Satisfies the extra-data hook by adding nothing; it only casts the helper's target to
 * TargetHelper and calls getClass.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoExtraHelper extends NodeInfoHelperBase {
   public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
      ((TargetHelper)super.target).getClass();
   }
}
