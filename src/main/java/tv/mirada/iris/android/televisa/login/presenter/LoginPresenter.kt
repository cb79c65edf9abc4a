/*
 * Drives the login screen: each entry point checks or fetches credentials, then loginUser runs the
 * login use case through the executor and handleLoginResult reacts. On success the returned
 * credentials are stored in the view and the caller's onSuccess hook receives a completion
 * callback. The hook decides whether biometric login is enabled or disabled and must call that
 * callback, which refreshes user features and navigates home. On failure the service error code is
 * shown. Biometric login reuses the credentials stored by an earlier successful login.
 */
package tv.mirada.iris.android.televisa.login.presenter

import android.text.TextUtils
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.ServiceException
import tv.mirada.iris.android.televisa.login.LoginContract
import tv.mirada.iris.android.televisa.login.model.LoginInfo
import tv.mirada.iris.android.televisa.login.wireframe.LoginWireframeHandheld
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.user.GetUserUseCase
import tv.mirada.iris.domain.user.LoginUseCase

class LoginPresenter(
    private val view: LoginContract.View,
    private val executor: MiradaExecutor,
    private val getUserUseCase: GetUserUseCase,
    private val loginUseCase: LoginUseCase,
    private val userFeaturesUseCase: UserFeaturesUseCase,
    wireframe: LoginWireframeHandheld
) : LoginContract.Presenter {

    /**
     * Held as the contract type; only navigateToHome is called on it.
     */
    private val wireframe: LoginContract.Wireframe = wireframe

    fun notifyBiometricLoginButtonClick() {

        // Read before the availability check, so accepting the biometric prompt logs in with the
        // previously stored credentials; declining does nothing.
        val info = view.getStoredLoginInfo()

        if (view.isBiometricLoginEnabled()) {
            view.requestBiometricAuthentication({
                loginUser(info)
            }, {
                // on decline
            })
        } else {
            view.showBiometricLoginUnavailable()
        }
    }

    fun notifyLoginButtonClick(userName: String?, userPass: String?) {

        var errorResult: String
        view.clearErrors()

        // The name is checked first, so when both are too short only the username error shows,
        // e.g. "abc"/"ab" gives the username code. Null, empty and under four characters all fail,
        // while "abcd" passes.
        errorResult = when {

            userName == null || TextUtils.isEmpty(userName) || userName.length < 4 ->
                "IRIS_ERROR_LOGIN_WRONG_USERNAME"

            userPass == null || TextUtils.isEmpty(userPass) || userPass.length < 4 ->
                "IRIS_ERROR_LOGIN_WRONG_PASSWORD"

            else ->
                "ERROR_LOGIN_NO_ERROR"
        }

        if (errorResult != "ERROR_LOGIN_NO_ERROR") {
            view.showError(errorResult)

        } else {
            // The !! cannot throw because validation already rejected null. If the device supports
            // biometrics, the user is asked whether to enable them, and accepting still needs a
            // successful biometric check. Any decline disables biometric login, and every branch
            // ends in loginCallback so the user still reaches home.
            loginUser(LoginInfo(userName!!, userPass!!), { loginCallback ->
                if (view.isBiometricAvailable()) {
                    view.confirmBiometricLogin({
                        view.requestBiometricAuthentication({
                            view.enableBiometricLogin()
                            loginCallback()
                        }, {
                            view.disableBiometricLogin()
                            loginCallback()
                        })

                    }, {
                        view.disableBiometricLogin()
                        loginCallback()
                    })
                } else {
                    loginCallback()
                }
            })
        }
    }

    fun notifyManualLoginButtonClick(userName: String?, userPass: String?) {

        var errorResult: String
        view.clearErrors()

        // Same validation and error precedence as notifyLoginButtonClick.
        errorResult = when {

            userName == null || TextUtils.isEmpty(userName) || userName.length < 4 ->
                "IRIS_ERROR_LOGIN_WRONG_USERNAME"

            userPass == null || TextUtils.isEmpty(userPass) || userPass.length < 4 ->
                "IRIS_ERROR_LOGIN_WRONG_PASSWORD"

            else ->
                "ERROR_LOGIN_NO_ERROR"
        }


        if (errorResult != "ERROR_LOGIN_NO_ERROR") {
            view.showError(errorResult)

        } else {
            // Manual login always turns biometric login off before continuing home.
            loginUser(LoginInfo(userName!!, userPass!!)) { loginCallback ->
                view.disableBiometricLogin()
                loginCallback()
            }
        }
    }

    fun onPasswordEntered(password: String) {
        val info = view.getStoredLoginInfo()
        // Only an exact match with the stored password continues; a mismatch returns silently with
        // no error shown. A match still requires a biometric check, and the login that follows
        // enables biometric login.
        if (info.userPass == password) {
            view.requestBiometricAuthentication({
                loginUser(LoginInfo(info.userName, password)) { loginCallback ->
                    view.enableBiometricLogin()
                    loginCallback()
                }
            }, {
                // on decline
            })
        }
    }

    /**
     * The default onSuccess just runs the completion callback, so callers without a hook go
     * straight home; onFailure defaults to nothing.
     */
    private fun loginUser(
        info: LoginInfo,
        onSuccess: (() -> Unit) -> Unit = { onCompleted -> onCompleted() },
        onFailure: () -> Unit = {}
    ) {
        view.showLoading()

        val lifecycle = view.getLifecycle2()
        // Tied to the view's lifecycle; the use case result is handed to handleLoginResult.
        executor.execute(
            lifecycle,
            { loginUseCase.perform(info) },
            { handleLoginResult(it, onSuccess, onFailure) }
        )
    }

    private fun handleLoginResult(
        result: Result<LoginInfo>,
        onSuccess: (() -> Unit) -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        // Hidden before branching, so loading ends on both success and failure.
        view.hideLoading()

        val loginInfo = result.data
        // Success needs both no error and non-null data; data that arrives with an error counts as
        // failure.
        if (result.error == null && loginInfo != null) {
            // Stored before the hook runs, so the biometric paths read these credentials later.
            view.storeLoginInfo(loginInfo)
            onSuccess {
                val user: User? = getUserUseCase.userService.currentUser
                userFeaturesUseCase.updateUserFeatures()
                wireframe.navigateToHome()
            }
        } else {
            // A missing error with null data passes null to showError.
            view.showError((result.error as ServiceException?)?.errorCode)
            onFailure()
        }
    }
}
