package tv.mirada.iris.screens.settings.fragments

import androidx.lifecycle.ViewModelStoreOwner

/**
 * This invoke always throws, because the lazy owner it unwraps is null.
 */
class SettingFragmentLoggedDefaultLanguagesSubtitlesSpecialInlinedViewModelsDefaultClosure5 protected constructor() : () -> Any {
    override fun invoke(): Any {
        // No owner is supplied here, so resolving it always fails
        val ownerLazy: Lazy<ViewModelStoreOwner>? = null
        return ownerLazy!!.value
    }
}
