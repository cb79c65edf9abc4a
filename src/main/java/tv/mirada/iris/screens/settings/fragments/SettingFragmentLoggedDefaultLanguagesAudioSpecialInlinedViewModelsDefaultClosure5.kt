package tv.mirada.iris.screens.settings.fragments

/**
 * A no-argument function object; invoking it never returns a value.
 */
class SettingFragmentLoggedDefaultLanguagesAudioSpecialInlinedViewModelsDefaultClosure5 protected constructor() : () -> Any {

    // Resolves the owner from an absent lazy, so it always fails.
    override fun invoke(): Any {
        throw NullPointerException()
    }
}
