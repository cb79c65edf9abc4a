package unnamed

import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ContentDelivery

/**
 * The background lookup of the episodes around the delivery's content that the playback
 * continuity helper starts: kind 1 looks up the VOD episodes, kind 0 the recordings.
 */
class DeliveryLookupCallback(
    private val helper: PlaybackContinuityHelper,
    private val delivery: ContentDelivery,
    private val kind: Int
) : MiradaRequest<Any, Any> {

    override fun execute(): Result<*, *> =
        if (kind == 1) helper.getPreviousNextEpisodeUseCase.load(delivery.content)
        else helper.getPreviousNextEpisodeUseCase.loadRecording(delivery.content)
}
