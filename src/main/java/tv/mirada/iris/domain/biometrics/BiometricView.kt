/*
 * Contract for a biometric login screen: prompting, availability, enablement, credential storage,
 * and error, loading and authenticated states.
 */
package tv.mirada.iris.domain.biometrics

import tv.mirada.iris.android.televisa.login.model.LoginInfo

interface BiometricView {
    fun authenticate(onSuccess: () -> Unit, onError: () -> Unit)
    fun saveCredentials(loginInfo: LoginInfo)
    fun showError()
    fun hideLoading()
    fun isBiometricEnabled(): Boolean
    fun isAvailable(): Boolean
    fun getLoginInfo(): LoginInfo
    fun onAuthenticated()
}
