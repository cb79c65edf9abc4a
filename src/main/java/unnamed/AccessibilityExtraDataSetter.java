/*
 * Singleton whose one method null-checks a node and a list of extra-data keys, then hands that
 * list to the node's setAvailableExtraData.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public final class AccessibilityExtraDataSetter {
    public static final AccessibilityExtraDataSetter INSTANCE = new AccessibilityExtraDataSetter();

    public final void setAvailableExtraData(AccessibilityNodeInfo node, List<String> data) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(data, "data");
        node.setAvailableExtraData(data);
    }
}
