/*
 * Saves channel edits from a ChannelsScreen: a progress dialog shows while repository writes run
 * on the IO dispatcher, then the dialog closes and the view gets a success or blocked-channels
 * error message.
 */
package unnamed

import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun saveChannelsJob(screen: ChannelsScreen) {
    // Returns at once while a save is running, so repeated triggers start only one save.
    if (screen.isSaving) return
    screen.isSaving = true
    screen.progressDialog = screen.activity.showProgressDialog(true, null)

    val saved = withContext(Dispatchers.IO) {
        try {
            screen.repository.applyChannels()
            screen.repository.applySkippedChannelsOperator()

            // Filters are saved only when vtk2 is informed and either the saved operator is "all"
            // or vtk3 is informed too.
            if ((screen.repository.preferences.savedVodOperator() == "all" && screen.repository.preferences.inform_saved_vod_operator(
                    id = "vtk2"
                ) != null) || screen.repository.preferences.inform_saved_vod_operator(
                    id = "vtk2"
                ) != null && screen.repository.preferences.inform_saved_vod_operator(
                    id = "vtk3"
                ) != null
            ) screen.repository.preferences.saveFilters()
        } catch (e: Exception) {
            return@withContext false
        }
        true
    }

    dismissProgressDialog(screen.progressDialog)
    if (saved) {
        screen.viewRef?.get()?.updateProgress(R.string.changes_saved_correctly, null)
    } else {
        screen.viewRef?.get()?.updateProgress(
            messageId = R.string.iris_error_blocked_channels,
            error = R.string.iris_error_blocked_channels_code
        )
    }
    screen.isSaving = false
}
