/*
 * Saves the favourite channel choices, one save at a time, because isLoading blocks re-entry while
 * a save runs. It shows a progress dialog and sends the checked items to setHiddenChannels on the
 * IO dispatcher. It then dismisses the dialog and reports the outcome through the settings
 * fragment when that reference still resolves.
 */
package unnamed

import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavouriteChannelsFragment.saveFavouriteChannels() {
    if (isLoading) return
    isLoading = true
    loadingDialog = Checks.showProgress(activity, true, null)
    val success = withContext(Dispatchers.IO) {
        val groups = viewModel.value.getCurrentItemsWithIdsChecks()
        viewModel.value.repository.setHiddenChannels(groups) is SuccessResult
    }
    Checks.dismissProgress(loadingDialog)
    if (success) {
        settingsFragmentRef?.get()?.updateProgress(R.string.changes_saved_correctly, null)
    } else {
        settingsFragmentRef?.get()?.updateProgress(R.string.iris_error_blocked_channels, R.string.iris_error_blocked_channels_code)
    }
    isLoading = false
}
