package tv.mirada.iris.uiframework.utils

import android.os.Handler
import android.os.Looper

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase

class LastChannelTask(
    private val parentalControl: ParentalControl,
    private val lastZappedChannelUseCase: LastZappedChannelUseCase,
    private val getAllChannelsUseCase: GetAllChannelsUseCase,
) {
    val handler = Handler(Looper.getMainLooper())

    /**
     * Records the channel, watched long enough, in the recent channels of the active profile,
     * unless the channel or its event is parental blocked.
     */
    fun saveLastChannel(event: Event?, channelId: String) {
        val channel = getAllChannelsUseCase.getAllChannels().channels.firstOrNull { it.id == channelId } ?: return
        val status = if (event != null) parentalControl.checkAssets(channel, event) else parentalControl.checkAsset(channel)
        if (!status.blocking) {
            lastZappedChannelUseCase.zapToChannel(channelId, true)
        }
    }

    companion object {

    }
}
