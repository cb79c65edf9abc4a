/*
 * Runs the wrapped callback on image load only while the fragment's lifecycle is at least STARTED,
 * and otherwise drops it.
 */
package tv.mirada.iris.screens.operatorpackage

import androidx.lifecycle.Lifecycle
import tv.mirada.iris.uiframework.core.image.ImageRequestManager

class OperatorPackageFragmentCreateImageLoadCallbackClosure(
	val fragment: OperatorPackageFragment,
	val callback: () -> Unit
) : ImageRequestManager.OnLoadCallback {

	override fun onLoad() {
		if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
			callback()
		}
	}
}
