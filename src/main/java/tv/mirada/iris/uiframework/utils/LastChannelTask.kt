package tv.mirada.iris.uiframework.utils

import android.os.Handler
import android.os.Looper

import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase

class LastChannelTask(
    private val parentalControl: ParentalControl,
    private val lastZappedChannelUseCase: LastZappedChannelUseCase,
    private val getAllChannelsUseCase: GetAllChannelsUseCase,
) {
    private val handler = Handler(Looper.getMainLooper())

    companion object {

    }
}
