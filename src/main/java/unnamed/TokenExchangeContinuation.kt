/*
 * Suspending lambda run from AuthActivity that exchanges the account token for an access token and
 * ends the login flow. Label 0 builds a LoginRequest from the config manager's service and device
 * ids, the account token and a fixed provider string, then calls exchangeToken, which may suspend.
 * Label 1 resumes with that call's result. Both outcomes clear the session cache first.
 */
package unnamed

import android.content.Intent
import com.talletia.iptvclient.android.auth.AuthActivity

class TokenExchangeContinuation(
    @JvmField val activity: AuthActivity,
    @JvmField val loginData: LoginParams,
    completion: TaskContinuation?
) : TaskLambda(2, completion), Lambda2 {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        val o = TokenExchangeContinuation(
            activity, loginData, completion
        )
        return o
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as TaskScope, p2 as TaskContinuation) as TokenExchangeContinuation).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = TaskState.COROUTINE_SUSPENDED
        val state = label
        val data = loginData
        val act = activity
        // outcome starts as the resumed result, so label 1 reuses it; label 0 replaces it with the
        // exchange call's return value.
        var outcome = result

        when (state) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                val client = AuthActivity.authClient(act)
                val request = LoginRequest(
                    act.configManager.serviceId(),
                    data.account.token,
                    "facebook",
                    act.configManager.deviceId()
                )
                label = 1
                outcome = client.api.exchangeToken(request, this@TokenExchangeContinuation)
                if (outcome === suspended) return suspended
            }

            1 -> CoroutineUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        (outcome as LoginResult).let { response ->
            when (response) {
                is LoginSuccess -> {
                    CacheRepository.shared.session().clear()
                    // On success, the token goes back in an Intent extra named token with result
                    // code 1, and the activity finishes.
                    val accessToken = response.value as String
                    Intent().apply {
                        putExtra("token", accessToken)
                    }.let {
                        act.setResult(1, it)
                        act.finish()
                    }
                }

                is LoginFailure -> {
                    CacheRepository.shared.session().clear()
                    (response.error as ApiError).let {
                        // Only the err_server code goes to handleServerError with an
                        // AuthErrorAction. Any other error shows its message, or an empty string
                        // when the message is null.
                        if (it.code == "err_server") {
                            AuthActivity.handleServerError(act, data.account, AuthErrorAction(act, it, 1))
                            return@let
                        }

                        ResponseUtils.showError(act, it.message ?: "")
                    }
                }
            }
        }

        return UnitValue.INSTANCE
    }
}
