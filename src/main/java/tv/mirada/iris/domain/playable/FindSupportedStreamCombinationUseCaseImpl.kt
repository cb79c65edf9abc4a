/*
 * Finds the first supported stream combination whose packaging and DRM match one of a multi-rights
 * playable's rights. The boolean check only tests whether that lookup returns null.
 */
package tv.mirada.iris.domain.playable

import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.SupportedStreamCombination

class FindSupportedStreamCombinationUseCaseImpl : FindSupportedStreamCombinationUseCase {


    override fun hasStreamCombination(playable: Playable): Boolean {
        return findStreamCombination(playable) != null
    }

    override fun findStreamCombination(playable: Playable): SupportedStreamCombination? {
        // Any other playable type, or null rights, yields null, so it counts as having no
        // combination.
        if (playable !is MultiRightsPlayable) return null
        val rights = playable.rights ?: return null
        // Enum declaration order sets the priority: the first combination matched by any right
        // wins, even when a later one also matches.
        for(combination in SupportedStreamCombination.values()) {
            if (rights.any{
                    it.packaging == combination.packaging && it.streams.contains(combination.drm)
                }) {
                return combination
            }
        }
        return null
    }

}
