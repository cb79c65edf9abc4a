/*
 * Declares the welcome screen's view–presenter pair. The view offers login and register
 * navigation, error dialogs, a loading state and hiding the privacy link. The presenter takes
 * lifecycle, click, credential, token and error events.
 */
package tv.mirada.iris.android.televisa.welcome

class WelcomeContract {

    interface View{
        fun navigateToRegister()
        fun navigateToLogin()
        fun showError(error: String)
        fun showGenericError()
        fun setLoading(loading: Boolean)
        fun hidePrivacyPolicy()
    }

    interface Presenter {
        fun start()
        fun onLoginCredentials(email: String?, password: String?)
        fun onStop()
        fun onErrorReceived(errorCode: String?)
        fun onLoginClicked()
        fun onRegisterClicked()
        fun onCredentialsSubmitted(username: String?, password: String?)
        fun onTokenReceived(token: String?)
        fun onLoadFailed()
    }
}
