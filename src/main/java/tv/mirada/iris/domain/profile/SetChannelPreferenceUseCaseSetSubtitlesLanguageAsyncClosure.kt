package tv.mirada.iris.domain.profile

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores the subtitles language preference of a channel.
 */
internal class SetChannelPreferenceUseCaseSetSubtitlesLanguageAsyncClosure(
    private val useCase: SetChannelPreferenceUseCase,
    private val channelId: String,
    private val language: String?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call runs in whatever coroutine invokes this body, with the same
     * validation as setSubtitlesLanguage.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.setSubtitlesLanguage(channelId, language)
    }
}
