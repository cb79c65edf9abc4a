/*
 * Keeps an owner's cached list of enabled accessibility services current by re-reading it whenever
 * touch exploration is switched on or off.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
	public final AccessibilityOwner owner;

	public TouchExplorationListener(AccessibilityOwner accessibilityOwner) {
		this.owner = accessibilityOwner;
	}

	@Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
	public final void onTouchExplorationStateChanged(boolean enabled) {
		AccessibilityOwner accessibilityOwner = this.owner;
		Intrinsics.checkNotNullParameter(accessibilityOwner, "this$0");
		// The enabled flag is not consulted; -1 is the all-feedback-types mask, so every enabled
		// service is listed.
		accessibilityOwner.enabledServices = accessibilityOwner.accessibilityManager.getEnabledAccessibilityServiceList(-1);
	}
}
