/*
 * Picks which delivery of a Content item to play or show by running a fixed series of stages and
 * returning the first match. selectDelivery either takes a deep-link path (launch content or
 * prioritizeDeepLink), which ignores the other query flags, or runs stages in order: live or
 * started events, VODs, catch-up events, events starting today, then recordings, each gated by
 * DeliveryQuery. filterAvailable narrows lists by the injected OTT check, and selectPreferred
 * favours HD within a stage. selectElementsDelivery converts ElementsDelivery items, runs the same
 * selection and maps the winner back.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LiveSProgramme
import tv.mirada.iris.android.androidinterface.model.Resolution
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.toEvent
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

class SelectDeliveryToBeShownUseCase(
    private val deliveryAvailableForOTT: DeliveryAvailableForOTTUseCase,
    private val recordingRepository: RecordingRepository,
    private val deviceRepository: DeviceRepository,
) {
    /**
     * Flags choose which stages selectDelivery runs; prioritizeDeepLink switches to the deep-link
     * path, where the other flags are not read.
     */
    data class DeliveryQuery(
        val includeEvents: Boolean = true,
        val includeVods: Boolean = true,
        val includeCatchup: Boolean = true,
        val includeRecordings: Boolean = true,
        val prioritizeDeepLink: Boolean = false
    ) {
        companion object
    }

    /**
     * Keeps the items the OTT check accepts, but returns the whole list when none pass; for
     * example, two events that both fail the check are both returned.
     */
    private fun <T : ContentDelivery> filterAvailable(list: List<T>): List<T> =
        list.filter { deliveryAvailableForOTT(it) }.ifEmpty { list }

    /**
     * Launch content goes to the deep-link path. Any other content searches events, VODs and
     * catch-up but never recordings, and null content yields null.
     */
    fun selectDefaultDelivery(content: Content?): ContentDelivery? =
        when {
            content?.isLaunchContent == true ->
                selectDelivery(
                    content,
                    DeliveryQuery(
                        includeEvents = false, includeVods = false, includeCatchup = false,
                        includeRecordings = false, prioritizeDeepLink = true
                    )
                )

            else -> selectDelivery(
                content,
                DeliveryQuery(
                    includeEvents = true, includeVods = true, includeCatchup = true,
                    includeRecordings = false, prioritizeDeepLink = false
                )
            )
        }

    fun selectDelivery(content: Content?, deliveryQuery: DeliveryQuery): ContentDelivery? {
        if (content == null) return null

        // Deep-link order is a currently available VOD with app details, then an HD-preferred live
        // channel, then an HD-preferred started channel, then the earliest channel starting today,
        // then a non-current VOD with app details.
        if (deliveryQuery.prioritizeDeepLink || content.isLaunchContent) {
            @Suppress("UNCHECKED_CAST")
            val deliveries = content.deliveries as List<ContentDelivery>
            val vods = filterVods(deliveries)
                .filter { it !is LiveSProgramme }
            val channels = deliveries.filterIsInstance<LiveSProgramme>()

            val liveContentOTT = vods
                .filter { vod ->
                    EventUtil.isCurrent(vod.availabilityStart, vod.availabilityEnd)
                }

            // check for a deep link
            return liveContentOTT.firstOrNull { it.appDetails != null }
                ?: selectPreferred(channels.filter { it.isLive })
                ?: selectPreferred(channels.filter { EventUtil.hasStarted(it.availabilityStart) })
                ?: channels
                    .filter { EventUtil.isStartingToday(it.availabilityStart) }
                    .minWithOrNull { left, right ->
                        when {
                            // A later start sorts higher, and on equal starts the HD channel sorts
                            // lower, so minWithOrNull returns the earliest channel, preferring HD
                            // on ties.
                            left.availabilityStart == right.availabilityStart -> if (!left.isHd && right.isHd) 1 else -1
                            right.availabilityStart?.before(left.availabilityStart) ?: false -> 1
                            else -> -1
                        }
                    }
                ?: vods
                    .filterNot { EventUtil.isCurrent(it.availabilityStart, it.availabilityEnd) }
                    .firstOrNull { it.appDetails != null }
        }

        // Preload event list only when we have to use it
        val eventList = lazy {
            // Built only on the first read of eventList; null deliveries give an empty list, and
            // non-Event deliveries are dropped.
            content.deliveries?.let {
                it.filterIsInstance<Event>()
            }.orEmpty()
        }

        // Stage 1: Check for live event or event that has started
        if (deliveryQuery.includeEvents) {
            // In device register mode the OTT filter is skipped, so every event is considered.
            val events =
                if (AndroidIrisInterface.isDeviceRegisterMode) eventList.value else filterAvailable(eventList.value)
            // A live event wins over one that has merely started; within each group HD is
            // preferred, otherwise the first in list order.
            val delivery = selectPreferred(
                events.filter { it.isLive() }
            ) ?: selectPreferred(
                events.filter { it.start != null && it.hasStarted() }
            )
            if (delivery != null) return delivery
        }

        // Stage 2: Check for vods
        if (deliveryQuery.includeVods) {
            val delivery = content.deliveries
                ?.let {
                    @Suppress("UNCHECKED_CAST")
                    selectPreferred(filterVods(filterAvailable(it as List<ContentDelivery>)))
                }
            if (delivery != null) return delivery
        }

        // Stage 3: Check for event in CatchUp window
        if (deliveryQuery.includeCatchup) {
            // Takes only ended events inside the catch-up window and then applies the OTT filter;
            // unlike stage 1, this filter runs even in register mode.
            val delivery = filterAvailable(fun(): List<Event> {
                return eventList.value.filter { it.end != null && it.hasEnded() && it.isInCatchUpWindow() }
            }()).maxWithOrNull { left, right ->
                when {
                    // A later end sorts higher, and on equal ends the HD event sorts higher, so
                    // maxWithOrNull picks the most recently ended event, preferring HD on ties.
                    left.end == right.end -> if (!left.isHd && right.isHd) -1 else 1
                    right.end?.after(left.end) ?: false -> -1
                    else -> 1
                }
            }
            if (delivery != null) return delivery
        }

        // Stage 4: Check for event starting today
        if (deliveryQuery.includeEvents) {
            // No OTT filter is applied here; the earliest start wins, with HD preferred on equal
            // starts.
            val delivery =
                eventList.value.filter { it.start != null && it.isStartingToday() }
                    .minWithOrNull { left, right ->
                        when {
                            left.start == right.start -> if (!left.isHd && right.isHd) 1 else -1
                            right.start?.before(left.start) ?: false -> 1
                            else -> -1
                        }
                    }
            if (delivery != null) return delivery
        }

        // Stage 5: Check for a playable recording
        return if (deliveryQuery.includeRecordings) {
            // With a PVR device, returns the first event that has a recording on that device. With
            // no device or no match, the run block searches the content's recording entities
            // instead.
            deviceRepository.getPvr()?.let { device ->
                eventList.value.find {
                    recordingRepository.findRecordingsByIds(it.deliveryId, device.deviceId)
                        .isNotEmpty()
                }
            } ?: run {
                // Only scheduled-event recordings count, and their event must be live or start
                // today.
                content.recordingEntityIds
                    ?.let { recordingRepository.filterRecordings(it) }
                    ?.filterIsInstance<EventScheduledRecording>()
                    ?.map { it.event }
                    ?.find { event -> event.isLive() || event.isStartingToday() }
            }
        } else {
            null
        }
    }

    fun selectElementsDelivery(
        list: List<ElementsDelivery>,
        query: DeliveryQuery
    ): ElementsDelivery? {
        val deliveryList = list.map { delivery ->
            when (delivery.context) {
                // Recording items become events whose deliveryId is the recording event id, which
                // is why the final match also compares against recEventId.
                ElementsContext.RECORDING -> delivery.toEvent().apply { deliveryId = delivery.recEventId }
                ElementsContext.LTV -> delivery.toEvent()
                // VOD items become LiveSProgramme for live streams or VODProgramme otherwise,
                // copying availability windows, streams, the HD flag and app details.
                ElementsContext.VOD -> (if (delivery.isLiveStream) LiveSProgramme() else VODProgramme()).apply {
                    deliveryId = delivery.deliveryId
                    format = delivery.advertisingId
                    availabilityStart = delivery.availabilityStart
                    availabilityEnd = delivery.availabilityEnd
                    validFrom = delivery.visibilityStart
                    validUntil = delivery.visibilityEnd
                    playableList = delivery.streams
                    isHd = (delivery.resolution == Resolution.HD)
                    appDetails = delivery.appDetails
                }
            }
        }
        val content = Content().apply { deliveries = ArrayList(deliveryList) }
        val selected = selectDelivery(content, query)
        // Maps the result back by deliveryId first, then by recEventId among recording items;
        // returns null when nothing was selected.
        return list.firstOrNull { selected != null && selected.deliveryId == it.deliveryId }
            ?: list.firstOrNull {
                selected != null && it.context == ElementsContext.RECORDING && selected.deliveryId == it.recEventId
            }
    }

    companion object {
        private fun filterVods(list: List<ContentDelivery>): List<VODProgramme> =
            list.filterIsInstance<VODProgramme>()

        /**
         * Returns the first HD item, otherwise the first item, or null for an empty list.
         */
        private fun <T : ContentDelivery> selectPreferred(list: List<T>): T? =
            list.run { if (isEmpty()) null else (firstOrNull { it.isHd } ?: first()) }
    }
}
