/*
 * Sends one link-verification request. On success it marks the state SUCCESS, waits, then
 * navigates to LOGIN as a primary destination. On failure it marks FAILED, and any other response
 * leaves the state unchanged.
 */
package unnamed

import com.talletia.iptvclient.android.auth.AuthActivity

internal suspend fun collectLoginState(authActivity: AuthActivity, mutableLoginState: MutableValue<LoginState>, affinityGroup: Navigator) {
    val resp = authActivity.repository.api.verifyLink(VerifyLinkRequest(
        authActivity.code, authActivity.linkCode)
    )
    when (resp) {
        is LoginSuccess -> {
            mutableLoginState.value = LoginState.SUCCESS
            // Navigation happens only after 3000 ms, so the SUCCESS state is visible for that long
            // first.
            delayMillis(3000L)
            affinityGroup.navigate("LOGIN", optionsOf(NavigationOption.PRIMARY))
        }
        is LoginFailure -> mutableLoginState.value = LoginState.FAILED
        else -> {}
    }
}
