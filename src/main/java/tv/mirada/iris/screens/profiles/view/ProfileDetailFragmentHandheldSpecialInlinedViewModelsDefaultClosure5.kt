package tv.mirada.iris.screens.profiles.view

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileDetailFragmentHandheldSpecialInlinedViewModelsDefaultClosure5 protected constructor() : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        FragmentViewModelLazyKt.a(null)
        throw NullPointerException()
    }
}
