/*
 * Declares how to look up a supported stream combination for a playable, and a yes/no check for
 * whether one exists.
 */
package tv.mirada.iris.domain.playable

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.SupportedStreamCombination

interface FindSupportedStreamCombinationUseCase {

    fun findStreamCombination(playable: Playable) : SupportedStreamCombination?

    fun hasStreamCombination(playable: Playable) : Boolean
}
