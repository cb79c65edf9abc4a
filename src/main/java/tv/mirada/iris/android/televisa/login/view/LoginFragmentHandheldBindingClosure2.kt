/*
 * Supplies a singleton function that binds an already inflated view to
 * FragmentLoginHandheldBinding through the generated bind method.
 */
package tv.mirada.iris.android.televisa.login.view

import android.view.View

import tv.mirada.iris.android.televisa.databinding.FragmentLoginHandheldBinding

internal object LoginFragmentHandheldBindingClosure2 : (@ParameterName("view") View) -> FragmentLoginHandheldBinding {

    override fun invoke(view: View): FragmentLoginHandheldBinding =
        FragmentLoginHandheldBinding.bind(view)

}
