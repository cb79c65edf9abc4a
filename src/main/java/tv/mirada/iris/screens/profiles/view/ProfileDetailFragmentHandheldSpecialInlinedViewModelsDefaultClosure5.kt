/*
 * Declares a no-argument CreationExtras producer with the same function type as the default-extras
 * closure, and gives it a protected constructor.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.viewmodel.CreationExtras

class ProfileDetailFragmentHandheldSpecialInlinedViewModelsDefaultClosure5 protected constructor() : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        (null as Lazy<androidx.lifecycle.ViewModelStoreOwner>?)!!.value
        throw NullPointerException()
    }
}
