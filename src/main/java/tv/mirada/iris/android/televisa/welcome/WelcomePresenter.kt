/*
 * Drives the welcome screen's loading indicator and error messages, and turns a received token or
 * credentials into a login. Each login path (onTokenReceived, onCredentialsSubmitted,
 * onLoginCredentials) funnels into onTokenOrIdentityReceived. That method runs the external-token
 * login on the IO dispatcher inside the given scope, then either shows an error or navigates home
 * through the wireframe.
 */
package tv.mirada.iris.android.televisa.welcome

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.televisa.login.LoginContract
import tv.mirada.iris.android.televisa.login.wireframe.LoginWireframeHandheld
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.user.GetUserUseCase
import tv.mirada.iris.domain.user.LoginWithExternalTokenUseCase

class WelcomePresenter(
    private val view: WelcomeContract.View,
    scope: LifecycleCoroutineScope,
    private val userUseCase: GetUserUseCase,
    private val userFeaturesUseCase: UserFeaturesUseCase,
    loginWireframe: LoginWireframeHandheld,
    private val loginWithExternalTokenUseCase: LoginWithExternalTokenUseCase,
    private val explicitLogin: Boolean
) : WelcomeContract.Presenter {
    private val scope: CoroutineScope = scope
    /**
     * The login call runs on this dispatcher, while the rest of the coroutine, including every
     * view call, resumes on the scope's own context.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val loginWireframe: LoginContract.Wireframe = loginWireframe

    override fun start() {
        // Without explicit login the privacy policy is hidden; loading is cleared in either case.
        if (!explicitLogin) {
            view.hidePrivacyPolicy()
        }
        view.setLoading(false)
    }

    override fun onTokenReceived(token: String?) {
        if (token == null) {
            view.setLoading(false)
            view.showGenericError()
        } else {
            // The non-null token is passed as the identity with the fixed token "UNDEFINED", so
            // the require check below always passes on this path.
            onTokenOrIdentityReceived("UNDEFINED", token)
        }
    }

    override fun onRegisterClicked() {
        // Loading stays on until onStop, onLoadFailed, an error or a login result clears it.
        view.setLoading(true)
        view.navigateToRegister()
    }

    override fun onCredentialsSubmitted(token: String?, identity: String?) {
        onTokenOrIdentityReceived(token, identity)
    }

    /**
     * A null error shows a generic error; otherwise the error text is shown to the user.
     */
    override fun onErrorReceived(error: String?) {
        if (error == null) {
            view.setLoading(false)
            view.showGenericError()
        } else {
            view.setLoading(false)
            view.showError(error)
        }
    }

    override fun onLoginClicked() {
        view.setLoading(true)
        view.navigateToLogin()
    }

    override fun onLoadFailed() {
        view.setLoading(false)
    }

    override fun onLoginCredentials(token: String?, identity: String?) {
        onTokenOrIdentityReceived(token, identity)
    }

    override fun onStop() {
        view.setLoading(false)
    }

    private fun onTokenOrIdentityReceived(token: String?, identity: String?) {
        // Throws IllegalArgumentException before any coroutine starts when token is "UNDEFINED"
        // and identity is null; any other pair, including two nulls, goes on to the login.
        require(!(token == "UNDEFINED" && identity == null))

        scope.launch {
            val response = withContext(ioDispatcher) {
                loginWithExternalTokenUseCase.loginWithExternalToken(token, identity)
            }

            view.setLoading(false)

            // A response error shows the generic message. Otherwise data decides: success
            // navigates home, and failure shows helperMessage, or an empty string when that is
            // null.
            if (response.error != null) {
                view.showGenericError()
            } else if (response.data!!.isSuccess) {
                val user = userUseCase.getUser()
                val isHospitalityEnabled = userFeaturesUseCase.isHospitalityEnabled()

                loginWireframe.navigateToHome();
            } else {
                val error = response.data!!.helperMessage.orEmpty()
                view.showError(error)
            }
        }
    }

    companion object
}
