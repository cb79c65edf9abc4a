/*
 * Returns the view model store of the owner behind the Lazy, which resolves that owner on first
 * use.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProfileDetailFragmentHandheldSpecialInlinedViewModelsDefaultClosure3(
        private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
