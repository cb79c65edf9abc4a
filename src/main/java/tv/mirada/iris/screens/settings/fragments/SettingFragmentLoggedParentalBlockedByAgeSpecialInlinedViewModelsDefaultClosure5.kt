package tv.mirada.iris.screens.settings.fragments

import kotlin.jvm.internal.Lambda

/**
 * Arity 0 passed to Lambda matches the no-argument invoke.
 */
class SettingFragmentLoggedParentalBlockedByAgeSpecialInlinedViewModelsDefaultClosure5 protected constructor() :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // The owner passed on is always null, so this never returns normally
        (null as Lazy<androidx.lifecycle.ViewModelStoreOwner>?)!!.value
        // If the call above returns, this throw still keeps invoke from yielding a value.
        throw NullPointerException()
    }
}
