/*
 * Wraps the captured owner-producing function as a zero-argument lambda.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SelectProfileCreateFragmentHandheldSpecialInlinedViewModelsDefaultClosure2(val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner
{
   // The producer runs again on each call, and nothing is stored here.
   override operator fun invoke(): ViewModelStoreOwner = this.ownerProducer()
}
