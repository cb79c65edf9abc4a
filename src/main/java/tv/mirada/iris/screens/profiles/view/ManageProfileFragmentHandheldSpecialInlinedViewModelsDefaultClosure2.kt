/*
 * Hands out the wrapped provider's fragment as a ViewModelStoreOwner, which type-checks because
 * Fragment implements that interface.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStoreOwner

class ManageProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure2(
    private val provider: ManageProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
