/*
 * Requests an SMS one-time code for the login screen and publishes the outcome through the given
 * state holders. The request carries the phone plus the identifier type, token and coordinates
 * read from their flows. On success, the identifier and code token are stored on the activity and
 * the countdown holder is set. An ApiError becomes a dialog and a FAILED loading state, and any
 * other result changes nothing.
 */
package unnamed

import com.talletia.iptvclient.android.auth.AuthActivity
import com.talletia.iptvclient.android.idmnc.R

class OtpRequestCoroutine(
    private val phone: String,
    private val phoneFlow: StateHolder<String>,
    private val tokenFlow: StateHolder<String?>,
    private val latitudeFlow: StateHolder<Double?>,
    private val longitudeFlow: StateHolder<Double?>,
    private val activity: AuthActivity,
    private val loadingFlow: StateHolder<Any?>,
    private val sessionHandler: IntStateHolder,
    private val dialogFlow: StateHolder<DialogData?>,
    private val errorFlow: StateHolder<String?>,
) {
    suspend fun run() {
        // Flow values are read once here, so later changes to the flows do not affect this
        // request.
        val request = RegisterRequest(
            phone = this.phone,
            identifier = LoginIdentifiers.typeOf(this.phoneFlow.value),
            token = this.tokenFlow.value,
            latitude = this.latitudeFlow.value,
            longitude = this.longitudeFlow.value
        )
        val repository = AuthActivity.repositoryOf(this.activity)
        when (val result = repository.api.requestOtp(request, "sms")) {
            is ApiSuccess -> {
                loadingFlow.value = RequestStatus.SUCCESS
                activity.loginIdentifier = phoneFlow.value
                // A payload other than OtpResponse throws ClassCastException here.
                val session = result.data as OtpResponse

                // A missing token is stored as an empty string and a missing countdown as 0.
                activity.otpToken = session.token.orEmpty()
                (sessionHandler as IntStateHolderImpl).setIntValue(session.countdown ?: 0)
            }
            is ApiError -> {
                val errorData = result.error as ApiErrorBody
                // err_server shows a fixed server-error dialog built from resources rather than
                // from the server's title and message.
                if (errorData.code == "err_server") {
                    dialogFlow.value = DialogData(
                        title = activity.getString(R.string.error_server),
                        description = activity.getString(R.string.error_server_desc),
                        dismissBtnLabel = activity.getString(R.string.close),
                        drawableId = R.drawable.ic_error_server
                    )
                } else if (errorData.code == "err_quota_exceeded") {
                    // Quota errors are tracked by identifier type: phone logins log a
                    // popup_message event with msisdn and event fields, and others go through
                    // EventTracker with the raw identifier.
                    if (LoginIdentifiers.typeOf(phoneFlow.value) == "phone") {
                        val params = hashMapOf(
                            "msisdn" to phone,
                            "event_category" to "login register",
                            "event_action" to "popup msg otp request register"
                        )
                        params["platform"] = "android"
                        params["msisdn"] = phone
                        AppState.logEvent("popup_message", params)
                    } else {
                        EventTracker.logPopupMessage("popup msg otp request register", phoneFlow.value)
                    }
                    // errorFlow is set only for quota errors, which also get a second button for a
                    // code that did not arrive.
                    errorFlow.value = "err_quota_exceeded"
                    dialogFlow.value = DialogData(
                        title = errorData.title.orEmpty(),
                        description = errorData.message.orEmpty(),
                        primaryBtnLabel = activity.getString(R.string.ok),
                        secondaryBtnLabel = activity.getString(R.string.didnt_receive_verification)
                    )
                } else {
                    // Any other error uses the server's title and message, with a Login button
                    // when the action type is login and OK otherwise, including when action is
                    // null.
                    val primaryLabel = if (errorData.action?.type == "login") activity.getString(
                        R.string.login
                    ) else activity.getString(R.string.ok)
                    dialogFlow.value = DialogData(
                        title = errorData.title.orEmpty(),
                        description = errorData.message.orEmpty(),
                        primaryBtnLabel = primaryLabel
                    )
                }
                // Set after whichever dialog was chosen, in every error branch.
                loadingFlow.value = RequestStatus.FAILED
            }
            else -> {}
        }
    }
}
