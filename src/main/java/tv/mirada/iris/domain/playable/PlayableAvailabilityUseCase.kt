/*
 * Declares a yes/no check of whether a playable is available.
 */
package tv.mirada.iris.domain.playable

import tv.mirada.iris.android.androidinterface.model.Playable

interface PlayableAvailabilityUseCase {
    fun isAvailable(playable: Playable): Boolean
}
