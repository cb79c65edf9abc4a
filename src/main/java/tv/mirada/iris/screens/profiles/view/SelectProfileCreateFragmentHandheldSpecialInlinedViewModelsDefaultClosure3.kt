/*
 * Returns the view-model store of a lazily resolved owner: each call reads the lazy owner, which
 * is created on first access, and returns its store.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SelectProfileCreateFragmentHandheldSpecialInlinedViewModelsDefaultClosure3(val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore
{
   override operator fun invoke(): ViewModelStore = this.owner.value.viewModelStore
}
