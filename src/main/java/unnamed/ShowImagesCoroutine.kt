/*
 * Waits startPosition milliseconds if it is set, shows the cover and overlay images, then plays
 * the trailer as an info trailer with elapsed time defaulting to 0.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Playable
import kotlinx.coroutines.delay

suspend fun ExtendedInfoFragment.showImages(playable: Playable) {
    startPosition?.let { delay(it.toLong()) }
    binding2?.coverImage?.setVisible(true)
    binding2?.overlayImage?.setVisible(true)
    trailerPlayer?.playTrailer(
            playable = playable,
            isAutomaticSkip = false,
            isInfoTrailer = true,
            isAutoPlay = false,
            elapsedTime = elapsedTime ?: 0
    )
}
