/*
 * Adds a prepared player fragment to the handheld's container under its tag, only if that handheld
 * still awaits a view.
 */
package tv.mirada.iris.android.androidcomponents.player

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class MiniPlayerViewHandheldInitPlayerClosure2x1(
    private val handheld: MiniPlayerViewHandheld,
    private val fragment: Fragment
) : suspend (CoroutineScope) -> Unit {

    // Attaches the player fragment unless a player view or a tagged fragment already exists
    override suspend fun invoke(scope: CoroutineScope) {
        // Checking initializing means a request released or replaced before this job runs adds
        // nothing; the tag check keeps a second fragment out of the container.
        if (handheld.initializing && handheld.playerView == null &&
            handheld.parent.supportFragmentManager.findFragmentByTag(handheld.viewTag) == null
        ) {
            handheld.parent.supportFragmentManager.beginTransaction()
                .add(handheld.containerId, fragment, handheld.viewTag).commit()
        }
    }
}
