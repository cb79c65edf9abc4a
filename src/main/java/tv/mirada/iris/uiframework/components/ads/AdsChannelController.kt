package tv.mirada.iris.uiframework.components.ads

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventConverter
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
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
     * channel with no EPG payload or no current event is checked alone.
     */
    suspend fun getParentalBlockingStatus(channel: Channel): BlockingStatus {

        val programme = getCurrentEventChannelFromChannelID(channel.id)

        return parentalControl.checkAssets(*listOfNotNull<ParentalControlBlockable>(channel, programme).toTypedArray())

    }

    /**
     * The programme airing now on the channel, or null when the EPG has no payload or no current
     * event for it.
     */
    suspend fun getCurrentEventChannelFromChannelID(channelId: String): Event? {

        return channelId.let { channelId ->

            withContext(Dispatchers.IO) {

                val now = Calendar.getInstance()

                (getEpgEventsUseCase.loadEvents(channelId, now).data as? EPGEventsGrid)?.let { grid ->

                    val time = now.time

                    // Start is inclusive and end exclusive, so at a boundary instant only the
                    // starting event matches.
                    grid.events.firstOrNull { time >= it.startDate && time < it.endDate }?.let {
                        EPGEventConverter.convert(it)
                    }

                }

            }

        }

    }

}
