/*
 * Suspending block, run with a coroutine scope, that runs a nested block on the handheld's parent
 * lifecycle each time that lifecycle reaches RESUMED.
 */
package tv.mirada.iris.android.androidcomponents.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class MiniPlayerViewHandheldInitPlayerClosure2 (
    private val handheld: MiniPlayerViewHandheld,
    private val fragment: Fragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // repeatOnLifecycle suspends until the lifecycle is destroyed. It cancels the inner block
        // whenever the state drops below RESUMED and starts it again on return.
        handheld.parent.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            MiniPlayerViewHandheldInitPlayerClosure2x1(handheld, fragment)
        )
    }


}
