/*
 * Returns the first multi-rights playable in the list, or else the first streaming one. A null
 * list, or one holding neither type, yields null.
 */
package tv.mirada.iris.domain.playable

import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable

class GetMoreSuitablePlayableUseCaseImpl : GetMoreSuitablePlayableUseCase {
    override fun selectPlayable(playables: List<Playable>?): Playable? {
        if (playables == null) {
            return null
        }

        // A multi-rights entry wins even when a streaming entry comes before it in the list.
        val multiRights = playables.firstOrNull { it is MultiRightsPlayable }
        if (multiRights != null) {
            return multiRights
        }

        return playables.firstOrNull { it is StreamingPlayable }
    }
}
