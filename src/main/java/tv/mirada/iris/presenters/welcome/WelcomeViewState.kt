/*
 * Welcome-screen state: three button flags, all false by default, plus optional navigation, popup
 * and refresh values.
 */
package tv.mirada.iris.presenters.welcome

/**
 *  ViewState for the  Welcome Screen
 */
data class WelcomeViewState(
    val loginEnabled: Boolean = false,
    val loginWithQrEnabled: Boolean = false,
    val registerEnabled: Boolean = false,
    val navigation: Navigation? = null,
    val show: Show? = null,
    val refreshInstance: Boolean? = null
) {

    /**
     * These are plain classes, so equality is by identity: two states holding separate Login()
     * instances never compare equal.
     */
    interface Navigation {
        class Login : Navigation
        class LoginWithQR : Navigation
        class Main : Navigation
    }

    interface Show {
        class RegisterPopup : Show
    }

}
