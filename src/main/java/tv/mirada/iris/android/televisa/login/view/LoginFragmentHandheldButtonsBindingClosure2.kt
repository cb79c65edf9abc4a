/*
 * Supplies a singleton function that binds an already inflated view to LayoutLoginButtonsBinding
 * through the generated bind method.
 */
package tv.mirada.iris.android.televisa.login.view

import android.view.View

import tv.mirada.iris.android.televisa.databinding.LayoutLoginButtonsBinding

internal object LoginFragmentHandheldButtonsBindingClosure2 : (@ParameterName("view") View) -> LayoutLoginButtonsBinding {

    override fun invoke(view: View): LayoutLoginButtonsBinding =
        LayoutLoginButtonsBinding.bind(view)

}
