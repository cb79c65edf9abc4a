/*
 * Supplies a ViewModelStoreOwner by asking the fragment provider on each call; an androidx
 * Fragment is itself a ViewModelStoreOwner.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStoreOwner

class ProfileDetailFragmentHandheldSpecialInlinedViewModelsDefaultClosure2(
        private val fragmentProvider: ProfileDetailFragmentHandheldSpecialInlinedViewModelsDefaultClosure
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider.invoke()
    }
}
