/*
 * Runs the version-update check in a coroutine and hands its outcome to the UI as one-shot events
 * through a channel. Each checkForAppUpdates call sends one success or failure event, depending on
 * the repository result. The other method only asks the repository to record a soft-update prompt
 * date and sends nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.cyvobex.network.features.version.repo.VersionRepository
import id.cyvobex.network.utils.TaskResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainViewModel(private val repository: VersionRepository) : ViewModel() {

    /**
     * A default channel has no buffer, so send suspends until a collector takes the event, and the
     * launched job stays alive until then.
     */
    private val versionChannel = Channel<MainVersionUpdateEvents>()
    /**
     * receiveAsFlow hands each event to only one collector and does not replay events.
     */
    val versionUpdateEvents: Flow<MainVersionUpdateEvents> = versionChannel.receiveAsFlow()

    fun checkForAppUpdates(dispatcher: CoroutineDispatcher = Dispatchers.IO): Job =
        viewModelScope.launch(dispatcher) {
            when (val res = repository.checkVersionUpdate()) {
                is TaskResult.Success -> {
                    versionChannel.send(MainVersionUpdateEvents.OnCheckVersionUpdateSuccess(res.data))
                }
                is TaskResult.Failure -> {
                    versionChannel.send(MainVersionUpdateEvents.OnCheckVersionUpdateFailure(res.error))
                }
            }
        }

    /**
     * Block Soft Update Version for Certain Date
     */
    fun blockSoftUpdateNotificationForCertainDate(dispatcher: CoroutineDispatcher = Dispatchers.IO): Job =
        viewModelScope.launch(dispatcher) {
            repository.setPromptSoftUpdateDate()
        }
}
