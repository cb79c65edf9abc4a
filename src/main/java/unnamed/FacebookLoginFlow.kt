/*
 * Logs in with a token from the supplied credentials, then either returns the resulting token to
 * the calling activity or shows an error. A success hands back result code 1 with a "token" extra
 * and closes the activity. A server error opens a retry path; any other failure only shows a
 * message.
 */
package unnamed

import android.content.Intent

import com.talletia.iptvclient.android.auth.AuthActivity

class FacebookLoginFlow(
    private val activity: AuthActivity,
    private val loginRequest: LoginParams,
) {

    suspend fun login() {
        // The request carries the configured client id, the credential token, a fixed provider
        // string and the configured device id, in that order.
        val result = activity.loginRepository().api.login(
            LoginRequest(
                activity.configManager.getClientId(),
                loginRequest.credentials.token,
                "facebook",
                activity.configManager.getDeviceId(),
            ),
        )

        when (result) {
            is SuccessResult -> {
                // Both branches dismiss the shared progress dialog before acting on the result.
                AppGlobals.instance.progressDialog().dismiss()
                val resultIntent = Intent().apply {
                    putExtra("token", result.value)
                }
                // The caller receives result code 1 together with the token in the "token" extra,
                // and finish() then closes the login screen.
                activity.setResult(1, resultIntent)
                activity.finish()
            }
            is FailureResult -> {
                AppGlobals.instance.progressDialog().dismiss()

                val error = result.error
                // Only the "err_server" code gets the retry dialog, which keeps the original
                // credentials; a null message elsewhere is shown as an empty string.
                if (error.code == "err_server") {
                    activity.showServerError(loginRequest.credentials, ErrorRetryAction(activity, error, 0))
                } else {
                    ResponseUtils.showMessage(activity, error.message ?: "")
                }
            }
        }
    }
}
