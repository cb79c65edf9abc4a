/*
 * Converts a delivery into an Event, copying its id, broadcast times, channel, app details, and
 * start-over and catch-up data, with the ordinal fixed at 0.
 */
package tv.mirada.iris.android.androidinterface.model

internal fun ElementsDelivery.toEvent(): Event {
    return Event().apply {
        setOrdinal(0)
        deliveryId = this@toEvent.deliveryId
        format = this@toEvent.advertisingId
        start = this@toEvent.broadcastStart
        end = this@toEvent.broadcastEnd
        // True only for Resolution.HD; a null or any other resolution gives false.
        isHd = this@toEvent.resolution == Resolution.HD
        channelId = this@toEvent.channelId
        appDetails = this@toEvent.appDetails
        startOverPlayables = this@toEvent.startOverStreams
        catchUpStartTime = this@toEvent.visibilityCatchupStart
        catchUpEndTime = this@toEvent.visibilityCatchupEnd
        catchUpPlayables = this@toEvent.catchupStreams
    }
}
