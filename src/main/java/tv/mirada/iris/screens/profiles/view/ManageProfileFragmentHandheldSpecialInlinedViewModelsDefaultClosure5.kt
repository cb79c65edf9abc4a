package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The constructor is protected, so this cannot be created directly from outside.
 */
class ManageProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure5 protected constructor() : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // There is no owner to read from, so invoking this always fails.
        throw NullPointerException()
    }
}
