package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SelectProfileCreateFragmentHandheldSpecialInlinedViewModelsDefaultClosure5 protected constructor() : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory
{
   override operator fun invoke(): ViewModelProvider.Factory
   {
      // No owner was captured, so this always fails with a NullPointerException.
      (null as Lazy<ViewModelStoreOwner>?)!!.value
      throw NullPointerException()
   }
}
