package tv.mirada.iris.domain.playable

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable

class PlayableAvailabilityUseCaseImpl(
    streamCombinationUseCase: FindSupportedStreamCombinationUseCaseImpl
) : PlayableAvailabilityUseCase {

    private val streamCombinationUseCase: FindSupportedStreamCombinationUseCase = streamCombinationUseCase

    /**
     *  Checks if a playable is available: a [StreamingPlayable] always is,
     *  any other playable needs a supported stream combination.
     */
    override fun isAvailable(playable: Playable) = when (playable) {
        is StreamingPlayable -> true
        else -> streamCombinationUseCase.hasStreamCombination(playable)
    }
}
