/*
 * Each time the fragment's view lifecycle reaches STARTED, launches the presenter's
 * initFlowCollect in a child coroutine, which is cancelled when the lifecycle drops below STARTED.
 */
package tv.mirada.iris.screens.operatorpackage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OperatorPackageFragmentOnViewCreatedClosure(val fragment: OperatorPackageFragment) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
			launch {
				fragment.presenter.initFlowCollect()
			}
		}
	}
}
