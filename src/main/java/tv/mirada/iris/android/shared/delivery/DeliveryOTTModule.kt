/*
 * Chooses the playable for an event, VOD programme or recording, and decides whether a delivery
 * can be played over OTT. findPlayable checks a download first, then dispatches by delivery type
 * to findMultiRightsPlayable, findVodPlayable or the recording's tags. isDeliveryAvailable goes
 * through isEventAvailable and collectVodDeliveries to hasAvailableDelivery, which uses
 * hasDirectPlayable. The object holds no state of its own, but it reads services from
 * AndroidIrisInterface and Assemblers.downloadManager with !!, so those must be set before any
 * call.
 */
package tv.mirada.iris.android.shared.delivery

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.RecordingService
import tv.mirada.iris.android.shared.CollectionUtils
import tv.mirada.iris.android.shared.consumable.ConsumableModule
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.playable.FindSupportedStreamCombinationUseCaseImpl
import tv.mirada.iris.domain.playable.GetMoreSuitablePlayableUseCaseImpl
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * This module contains several functionality to work sufficiently with the different aspects of vod, event and recording
 * available for OTT delivery. It is not necessarily related with getting playables, but has the general
 * aim to operate on several combinations of delivery types, from a use cases point of view...
 */
object DeliveryOTTModule {

    /**
     * Returns true at the first playable whose sys is RTSP, CLEAR, PREMIUM or MULTIRIGHTS,
     * ignoring case. Null entries and null sys values are skipped, and a null or empty list gives
     * false.
     */
    fun hasDirectPlayable(playables: List<Playable?>?): Boolean {
        if (CollectionUtils.isEmpty(playables)) {
            return false
        }

        playables?.forEach { playable ->
            val playableSys = playable?.sys
            if (playableSys != null
                && (playableSys.equals("RTSP", ignoreCase = true)
                        || playableSys.equals("CLEAR", ignoreCase = true)
                        || playableSys.equals("PREMIUM", ignoreCase = true)
                        || playableSys.equals("MULTIRIGHTS", ignoreCase = true))) {
                return true
            }
        }
        return false
    }

    fun isChannelAvailable(channel: Channel?): Boolean {
        return channel?.let {
            // A null channel, or a channel list whose channelIds is null, gives false rather than
            // an exception.
            AndroidIrisInterface.getChannelService()!!.findChannelList(false).channelIds?.contains(it.id)
        } ?: false
    }

    /**
     * Returns the first MultiRightsPlayable among the event's catch-up playables, in list order. A
     * null event, a failed OTT check or no such playable gives null.
     */
    fun findMultiRightsPlayable(event: Event?): Playable? {
        // The use case is assembled on every call, even when the event is null.
        val deliveryAvailableForOTTUseCase = UseCaseAssembler.createDeliveryAvailableForOTTUseCase()

        event?.let {
            if (!deliveryAvailableForOTTUseCase(it)) {
                return null
            }

            it.catchUpPlayables?.let { catchUpPlayables ->
                for (playable in catchUpPlayables) {
                    (playable as? MultiRightsPlayable)?.let {
                        return it
                    }
                }
            }
        }

        return null
    }

    fun findPlayable(delivery: ContentDelivery?, recording: Recording?, isOnline: Boolean): Playable? {

        /**
         * First, we let the download take precedence for playing offline
         */

        val mContentId = delivery?.content?.contentId
        // A download can only be looked up when the delivery has a content id; otherwise only the
        // type-based choice below applies.
        val downloadInfo = if (mContentId == null) null else Assemblers.downloadManager!!.getDownloadInfo(mContentId)
        downloadInfo?.apply {
            // The download is used only when it is paused and the device is online. In every other
            // case control falls through to the when below.
            if (Assemblers.downloadManager!!.isPaused(downloadId) && isOnline) {
                return toOfflinePlayable(this)
            }
        }

        when {
            // Event player plays only catchup, recording is checked when playing outside of catch up with list
            delivery is Event && recording == null -> {
                // An Event that comes with a recording skips this branch and reaches the recording
                // branch, because the branches are tested in order.
                return findMultiRightsPlayable(delivery)
            }
            // Tested before the recording branch, so for a VOD programme any recording passed in
            // is ignored.
            delivery is VODProgramme -> {
                return findVodPlayable(delivery)
            }
            recording != null -> {
                // The recording's tags are the candidate list from which the use case selects.
                return GetMoreSuitablePlayableUseCaseImpl().selectPlayable(recording.tags)
            }
            else -> return null
        }
    }

    /**
     * Returns the first start over Playable with a supported stream combination, otherwise the last
     * StreamingPlayable found.
     */
    fun findSupportedStreamPlayable(event: Event?): Playable? {
        // Both the OTT check and the stream-combination check must succeed for a playable to be
        // returned directly.
        val deliveryAvailableForOTTUseCase = UseCaseAssembler.createDeliveryAvailableForOTTUseCase()

        event?.let {
            if (!deliveryAvailableForOTTUseCase(it)) {
                return null
            }

            val startOverPlayables = it.startOverPlayables
            startOverPlayables?.let { playables ->
                var lastStreamingPlayable: Playable? = null
                // filterIsInstance drops null entries; a use case instance is created for each
                // playable checked.
                for (playable in playables.filterIsInstance<Playable>()) {
                    val findStreamCombinationUseCase = FindSupportedStreamCombinationUseCaseImpl()
                    if (findStreamCombinationUseCase.findStreamCombination(playable) != null) {
                        return playable
                    }
                    if (playable is StreamingPlayable) {
                        lastStreamingPlayable = playable
                    }
                }
                // Reached only when no playable had a supported combination. It is null if no
                // StreamingPlayable was seen, including when the list is empty.
                return lastStreamingPlayable
            }
        }

        return null
    }

    fun findVodPlayable(vodProgramme: VODProgramme?): Playable? {
        val deliveryAvailableForOTTUseCase = UseCaseAssembler.createDeliveryAvailableForOTTUseCase()

        var vodPlayable: Playable? = null
        vodProgramme?.let {
            if (!deliveryAvailableForOTTUseCase(it)) {
                return null
            }

            // A playable is selected only when the programme has no products or is consumable. A
            // purchasable programme not yet consumable yields null.
            if ((vodProgramme.products == null || vodProgramme.products.isEmpty()) || ConsumableModule.isConsumable(vodProgramme)) {
                vodProgramme.playableList?.let {
                    vodPlayable = GetMoreSuitablePlayableUseCaseImpl().selectPlayable(it.filterIsInstance<Playable>())
                }
            }
        }

        // The URL rewrite happens after selection and writes to the selected playable object
        // itself, so it is seen wherever that object is shared.
        val ignoreSsl = CapabilityDecisions.getDefault().ignoreSslErrorsEnabled
        if (ignoreSsl && vodPlayable != null) {
            vodPlayable!!.url = vodPlayable!!.url.replace("https:\\\\", "http:\\\\");
        }

        return vodPlayable
    }

    /**
     * Gives the event itself, or for a VOD programme all VOD deliveries of the content
     * (the programme itself if the content has no deliveries)
     */
    fun collectVodDeliveries(content: Content?, delivery: ContentDelivery): ArrayList<ContentDelivery> {
        // Example: a VOD delivery whose content lists an Event, VOD A and VOD B gives [A, B]. If
        // the content's deliveries hold no VOD programme, the list is empty. Deliveries that are
        // neither Event nor VODProgramme also give an empty list.
        val availableDeliveries = ArrayList<ContentDelivery>()

        when {
            delivery is Event -> availableDeliveries.add(delivery)
            delivery is VODProgramme -> {
                if (content == null || CollectionUtils.isEmpty(content.deliveries)) {
                    availableDeliveries.add(delivery)
                } else {
                    content.deliveries?.let { list ->
                        list.forEach {
                            if (it is VODProgramme) {
                                availableDeliveries.add(it)
                            }
                        }
                    }
                }
            }
        }
        return availableDeliveries
    }

    /**
     * Builds the playable with placeholder NONE and CLEAR values, then overwrites packaging and
     * drm by parsing the strings stored in the download info. A stored string matching no constant
     * makes valueOf throw.
     */
    fun toOfflinePlayable(downloadInfo: DownloadInfo): OfflinePlayable {
        val path = Assemblers.downloadManager!!.getDownloadUri(downloadInfo.downloadId)
        val offlinePlayable = OfflinePlayable(downloadInfo.downloadId, path, downloadInfo.quality,
                Playable.Packaging.NONE, Playable.DRM.CLEAR)
        offlinePlayable.packaging = Playable.Packaging.valueOf(downloadInfo.packaging)
        offlinePlayable.drm = Playable.DRM.valueOf(downloadInfo.drm)
        offlinePlayable.startPadding = downloadInfo.startPadding
        offlinePlayable.endPadding = downloadInfo.endPadding
        return offlinePlayable
    }

    // checks for any available delivery of the content
    fun hasAvailableDelivery(deliveries: ArrayList<ContentDelivery>): Boolean {
        // Checks deliveries in order and stops at the first one found available. An ended event
        // counts if a direct catch-up playable exists while it is in the catch-up window. Outside
        // that window it counts through its first recording. A live event, or one starting today,
        // counts if its channel is unset or allowed. Any other event leaves the result unchanged.
        var result = false
        for (delivery in deliveries) {
            when {
                delivery is Event -> {
                    when {
                        delivery.hasEnded() -> {
                            when {
                                delivery.isInCatchUpWindow -> {
                                    val playables: List<Playable?>? = delivery.catchUpPlayables?.filterIsInstance<Playable>()
                                    if (hasDirectPlayable(playables)) {
                                        result = true
                                    }

                                }
                                else -> {
                                    // If either service or the PVR device is missing, no
                                    // recordings are fetched and the event does not count as
                                    // available.
                                    val recordingService = AndroidIrisInterface.getRecordingService() as RecordingService?
                                    val pvrDevice = AndroidIrisInterface.getDeviceService().getPvr()
                                    val childRecordings: List<Recording>? =
                                        if (recordingService != null && pvrDevice != null) {
                                            recordingService.getRecordingsByRange(delivery.deliveryId, pvrDevice.deviceId)
                                        } else {
                                            null
                                        }

                                    if (childRecordings != null && childRecordings.size > 0) {
                                        val recording = childRecordings[0]

                                        // Only the first recording in range is checked. A
                                        // completed recording needs a recDuration above 0, so a
                                        // completed one with recDuration 0 gives false, while an
                                        // unfinished one gives true.
                                        result = when {
                                            recording.isCompleted -> recording.recDuration != null && recording.recDuration!! > 0
                                            else -> true
                                        }
                                    }
                                }
                            }
                        }
                        // hasEnded is tested first, so an ended event that started today is judged
                        // by the catch-up and recording rules above.
                        delivery.isLive() || delivery.isStartingToday -> {
                            val channelService: ChannelService = AndroidIrisInterface.getChannelService()!!
                            val channel = delivery.channel
                            // This assignment can set result back to false, but an earlier true
                            // has already ended the loop at the break below.
                            result = channel == null || channelService.isChannelIdAllowed(channel.id)
                        }
                    }
                }
                delivery is VODProgramme -> {
                    if (hasDirectPlayable(delivery.playableList?.filterIsInstance<Playable>())) {
                        result = true
                    }
                }
            }

            if (result) {
                break
            }
        }
        return result
    }

    /**
     * A VOD programme is wrapped in a one-element list. It must have a direct playable and also
     * pass the same product-or-consumable rule findVodPlayable uses. Other delivery types give
     * false.
     */
    fun isDeliveryAvailable(delivery: ContentDelivery): Boolean {
        when {
            delivery is Event -> return isEventAvailable(delivery)
            delivery is VODProgramme -> {
                val deliveries = ArrayList<ContentDelivery>()
                deliveries.add(delivery)
                return if (hasAvailableDelivery(deliveries)) {
                    if ((delivery.products == null || delivery.products.isEmpty()) || ConsumableModule.isConsumable(delivery)) {
                        return true
                    } else false
                } else false
            }
            else -> return false
        }
    }

    private fun isEventAvailable(event: Event): Boolean {
        // For an Event, collectVodDeliveries returns just the event itself, so the content is not
        // used on this path.
        val deliveries = collectVodDeliveries(event.content, event)
        // Both conditions are required: an available delivery and a subscription to the event's
        // channel.
        return hasAvailableDelivery(deliveries) && AndroidIrisInterface.getSubscriptionsService()!!.isSubscribed(event.channel)
    }
}
