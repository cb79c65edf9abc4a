/*
 * Groups the interfaces the login screen's parts talk through: the view shows loading, errors, the
 * form and biometric prompts, the presenter declares nothing, and the wireframe navigates.
 */
package tv.mirada.iris.android.televisa.login

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.domain.biometrics.BiometricView

class LoginContract {

    interface View : BiometricView {

        fun showLoading()

        override fun hideLoading()

        fun showError(error: String?)

        fun clearErrors()

        fun showLoginForm()

        fun showLoginHelp()

        fun getLifecycle2(): MiradaLifecycle

        /**
         * The presenter continues login from either callback, so one of them must run for
         * navigation home to happen.
         */
        fun confirmBiometricLogin(onAccept: () -> Unit, onDecline: () -> Unit)
    }

    interface Presenter

    interface Wireframe {

        fun navigateToScreen(identifier: String)

        fun navigateToHome()
    }
}
