package tv.mirada.iris.screens.settings.fragments

import kotlinx.coroutines.CoroutineScope

// Coroutine body launched when the settings switch is toggled.
internal class SettingsFragmentOnClickSwitchClosure(
    private val fragment: SettingsFragment,
    private val checked: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The checked state captured at toggle time is passed on unchanged to the presenter.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.presenter.changePinToAddProfiles(checked)
    }
}
