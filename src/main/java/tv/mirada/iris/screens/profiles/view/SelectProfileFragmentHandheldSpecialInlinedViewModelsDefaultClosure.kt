/*
 * Returns the captured fragment, untyped, every time it is invoked.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.fragment.app.Fragment

class SelectProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure(val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any = fragment
}
