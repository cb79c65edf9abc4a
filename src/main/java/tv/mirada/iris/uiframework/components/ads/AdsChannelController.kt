package tv.mirada.iris.uiframework.components.ads

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventConverter
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.profile.GetChannelPreferenceUseCase

class AdsChannelController(

    private val parentalControl: ParentalControl,

    private val getEpgEventsUseCase: GetEpgEventsUseCase,

    channelService: ChannelService,

    val channelPreferenceUseCase: GetChannelPreferenceUseCase

) {

    /**
     * Looks up the programme airing now on the channel and checks it together with the channel; a
     * channel with no id, no EPG payload or no current event is checked with a null programme.
     */
    suspend fun getParentalBlockingStatus(channel: Channel): SatResult {

        val programme = channel.id?.let { channelId ->

            withContext(Dispatchers.IO) {

                val now = Calendar.getInstance()

                getEpgEventsUseCase.loadEvents(channelId, now).payload?.let { grid ->

                    val time = now.time

                    // Start is inclusive and end exclusive, so at a boundary instant only the
                    // starting event matches.
                    grid.events.firstOrNull { time >= it.startDate && time < it.endDate }?.let {
                        EPGEventConverter.convert(it)
                    }

                }

            }

        }

        return parentalControl.checkAssets(channel, programme)

    }

}
