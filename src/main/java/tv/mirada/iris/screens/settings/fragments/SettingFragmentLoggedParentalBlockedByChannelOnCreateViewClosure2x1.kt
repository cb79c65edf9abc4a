/*
 * Saves the blocked-channel changes as a suspend step. A new run is refused while one is in
 * progress, a loading dialog covers the work, and the work itself runs on the IO dispatcher. The
 * Boolean result picks which message the settings fragment shows.
 */
package tv.mirada.iris.screens.settings.fragments

import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidcomponents.utility.dismissDialogIfShowing
import tv.mirada.iris.android.androidcomponents.utility.loadingDialog

internal class SettingFragmentLoggedParentalBlockedByChannelOnCreateViewClosure2x1(
    private val fragment: SettingFragmentLoggedParentalBlockedByChannel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            // isLoading stops a repeated tap from starting an overlapping run; only the finally
            // block below clears it.
            if(isLoading) return
            isLoading = true
            dialog = loadingDialog(activity, true, null)
            val channelsBlocked = try {
                withContext(Dispatchers.IO, SettingFragmentLoggedParentalBlockedByChannelOnCreateViewSuccessClosure2x1x1(fragment))
            } finally {
                // This runs whether the IO step returns or throws, so the dialog always closes and
                // the flag resets. An exception still propagates and skips both messages.
                dialog.dismissDialogIfShowing()
                isLoading = false
            }
            if(channelsBlocked){
                settingsFragmentRef?.get()?.showErrorMessage(R.string.changes_saved_correctly, null)
            }else {
                settingsFragmentRef?.get()?.showErrorMessage(R.string.iris_error_blocked_channels, R.string.iris_error_blocked_channels_code)
            }
        }
    }
}
