/*
 * Declares choosing one playable from a list that may be null.
 */
package tv.mirada.iris.domain.playable

import tv.mirada.iris.android.androidinterface.model.Playable

interface GetMoreSuitablePlayableUseCase {
    fun selectPlayable(playables: List<Playable>?): Playable?
}
