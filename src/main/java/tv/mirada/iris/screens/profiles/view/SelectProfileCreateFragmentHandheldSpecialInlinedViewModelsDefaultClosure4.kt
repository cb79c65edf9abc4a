/*
 * Supplies the creation extras used when building a view model. It uses an explicit producer's
 * result if that is non-null, then the owner's default extras, and then empty extras.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class SelectProfileCreateFragmentHandheldSpecialInlinedViewModelsDefaultClosure4(val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras
{
   // No extras producer is supplied, so the owner's defaults are always used.
   val extrasProducer: (() -> CreationExtras?)? = null

   override operator fun invoke(): CreationExtras
   {
      this.extrasProducer?.invoke()?.let { return it }
      // If the owner does not implement HasDefaultViewModelProviderFactory, the cast yields null
      // and the chain ends at CreationExtras.Empty.
      val factory = this.owner.value as? HasDefaultViewModelProviderFactory
      return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
   }
}
