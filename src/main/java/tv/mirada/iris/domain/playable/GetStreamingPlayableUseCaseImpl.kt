package tv.mirada.iris.domain.playable

import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.service.PlayableRepository
import tv.mirada.iris.android.androidinterface.service.PlayableService

class GetStreamingPlayableUseCaseImpl(
    repository: PlayableService,
    streamCombinationUseCase: FindSupportedStreamCombinationUseCaseImpl,
) : GetStreamingPlayableUseCase {

    /**
     * The PlayableService argument is stored through its PlayableRepository type, so only
     * repository calls are used here.
     */
    private val repository: PlayableRepository = repository
    private val streamCombinationUseCase: FindSupportedStreamCombinationUseCase = streamCombinationUseCase

    /**
     * Obtains a [StreamingPlayable] for a particular Playable.
     *
     * If [playable] is already a [StreamingPlayable], it will be simply returned.
     * If [playable] is a [MultiRightsPlayable] with a supported stream combination, a [StreamingPlayable] is created by the repository.
     * Returns null when none can be obtained.
     */
    fun getStreamingPlayable(playable: Playable, assetsUrl: String?, encoding: String?, userId: String?): StreamingPlayable? {
        if (playable is StreamingPlayable) {
            return playable
        }
        if (playable is MultiRightsPlayable) {
            val streamCombination = streamCombinationUseCase.findStreamCombination(playable) ?: return null
            // A sys of "MULTIRIGHTS" builds from the playable itself; any other sys needs
            // assetsUrl.
            if (playable.sys == "MULTIRIGHTS") {
                // A CLEAR drm combination is built from source without passing encoding.
                if (streamCombination.drm == Playable.DRM.CLEAR) {
                    return repository.createMultirightsStreamingPlayableFromSource(playable, streamCombination, userId)
                } else {
                    return repository.createStreamingPlayable(playable, encoding, streamCombination, userId)
                }
            } else {
                // With a null assetsUrl this falls through and returns null.
                if (assetsUrl != null) {
                    return repository.createMultirightsStreamingPlayable(assetsUrl, encoding, userId, playable, streamCombination)
                }
            }
        }
        return null
    }

    /**
     * Checks if the repository can create a [StreamingPlayable] from a particular [Playable].
     */
    fun isStreamable(playable: Playable?): Boolean {
        // False for null, or when the repository returns null for the playable.
        return playable
            ?.let {
                repository.createStreamingPlayableFrom(playable)
            } != null
    }
}
