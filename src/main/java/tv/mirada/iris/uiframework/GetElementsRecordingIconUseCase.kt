/*
 * Chooses a drawable resource id showing the recording status of an elements node, or null when no
 * icon applies. resolveIconResource needs a PVR device first; for a delivery that has not ended
 * yet it looks for a recording with that delivery id and, failing that, checks whether an active
 * series parent would record it. For live TV cells with nothing found, it falls back to the series
 * parent looked up by content id. Any entity found goes through resolveEntityIcon, which ranks
 * states so that the first match wins, and the protected icon is never chosen when the PVR is an
 * NPVR.
 */
package tv.mirada.iris.uiframework

import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.presenters.model.ElementsNode

class GetElementsRecordingIconUseCase(
    private val deviceRepository: DeviceRepository,
    private val recordingRepository: RecordingRepository,
    subscriptionsService: SubscriptionsRepository,
    private val channelService: ChannelService,
) {
    enum class IconStyle {
        SCHEDULED,
        RECORDED,
        GENERAL
    }

    private val subscriptionsRepository: SubscriptionsRepository = subscriptionsService


    /**
     * With no PVR device the result is null straight away, so no node gets an icon on such a
     * device.
     */
    fun resolveIconResource(elementsNode: ElementsNode): Int? {
        val pvr = deviceRepository.getPvr() ?: return null

        // Prepare a local variable for future recording status
        var isUpcomingRecording = false
        var entity: RecordingEntity? = null

        val delivery = elementsNode.deliveryToBeShown
        val cell = elementsNode.cell
        // Only a broadcast whose end is strictly after now is checked here; a null delivery, a
        // null end time or an ended broadcast skips both the direct lookup and the upcoming check.
        if (delivery?.broadcastEnd?.after(Date()) == true) {
            // If several recordings share the delivery id on this device, only the first one
            // decides the icon.
            entity = recordingRepository.findRecordingsByIds(delivery.deliveryId, pvr.deviceId).firstOrNull()

            isUpcomingRecording = if (entity != null) {
                // Recording exists with this delivery ID => do not show "future" icon
                false
            } else {
                // Check if there's an upcoming recording that covers this delivery
                var hasUpcoming = false
                val d = deviceRepository.getPvr()
                if (d != null) {
                    cell?.seriesReference?.let { ref ->
                        val r = recordingRepository.findLinkedRecordingParent(ref, d.deviceId)
                        // Every condition must hold. seriesName parsed as an int (null or
                        // non-numeric gives 0) must not exceed the cell's season (null gives 0):
                        // seriesName "3" with season 2 fails, "2" with season 3 passes. No linked
                        // Recording with statusCode 2 may exist for this delivery, the channel
                        // must be subscribed, and some delivery of the cell must either use an
                        // allowed channel or have a stream whose sys starts with one of the listed
                        // prefixes, ignoring case.
                        if (r != null
                            && r.isActive == true
                            && (r.seriesName?.toIntOrNull() ?: 0) <= (cell.seasonNumber ?: 0)
                            && r.linkedRecordings.none { rec ->
                                rec.statusCode == 2 &&
                                        rec is Recording &&
                                        rec.event?.content?.contentId == delivery.deliveryId
                            }
                            && subscriptionsRepository.isSubscribedTo(delivery.channelId)
                            && cell.deliveries?.any { m ->
                                m.channelId?.let { channelService.isChannelIdAllowed(it) } == true ||
                                        (m.streams?.any {
                                            it?.sys?.let { t ->
                                                t.startsWith("RTSP", ignoreCase = true)
                                                        || t.startsWith("CLEAR", ignoreCase = true)
                                                        || t.startsWith("PREMIUM", ignoreCase = true)
                                                        || t.startsWith("MULTIRIGHTS", ignoreCase = true)
                                            } == true
                                        } == true)
                            } == true
                        ) {
                            hasUpcoming = true
                        }
                    }
                }
                hasUpcoming
            }
        }

        // If no direct match for recordingEntity, check if there is a parent LinkedRecordingParent
        if (entity == null && cell?.seriesInfo?.context == ElementsContext.LTV) {
            // This also runs for ended broadcasts and for nodes with no delivery, as long as the
            // cell is in the LTV context.
            entity = recordingRepository.findLinkedRecordingParent(cell.contentId, pvr.deviceId)
        }

        // Return the appropriate icon resource
        return if (entity != null) {
            resolveEntityIcon(entity)
        } else if (isUpcomingRecording) {
            R.drawable.icon_recording_status_double_future
        } else {
            null
        }
    }



    /**
     * Ranks an entity's state into one icon and returns null when no rule matches;
     * resolveIconResource calls it with whatever entity it found.
     */
    fun resolveEntityIcon(recordingEntity: RecordingEntity): Int? {
        // 1) If it's a LinkedRecordingParent
        if (recordingEntity is LinkedRecordingParent) {
            // An inactive parent gets no icon, even if some of its scheduled recordings are
            // rejected.
            if (!recordingEntity.isActive) return null

            // For an active parent the order is conflict, then protected, then the double future
            // icon, so an active parent always returns a non-null icon.
            var icon: Int? = null
            // If there's any scheduled recording rejected
            if (recordingEntity.linkedRecordings.any { it is ScheduledRecording && it.isRejected }) {
                icon = R.drawable.icon_recording_status_double_conflict
            }

            // If parent is protected and not NPVR
            if (icon == null && recordingEntity.isProtected == true && deviceRepository.getPvr() !is NPVR) {
                icon = R.drawable.icon_edit_mode_protect
            }

            // Default for active parent
            if (icon == null) {
                icon = R.drawable.icon_recording_status_double_future
            }
            return icon
        }

        // 2) If it's a Recording
        var icon: Int? = null

        // Recording
        if (recordingEntity is Recording &&
            !recordingEntity.isScheduleBlocked
        ) {
            // Deleted-soon recordings with an errorCode other than 0 and 2 are split into conflict
            // or error; with errorCode 0 or 2 they fall to the ongoing branch.
            if (recordingEntity.isDeletedSoon &&
                recordingEntity.errorCode != 0 &&
                recordingEntity.errorCode != 2
            ) {
                // Distinguish between conflict and error
                val dur: Int? = recordingEntity.recDuration?.toInt()
                // recDuration is converted with toInt: 1800 gives the conflict icon, while 0, a
                // negative value or null gives the error icon.
                icon = if (dur != null && dur > 0) {
                    // Conflict, double icon when a series is attached
                    if (recordingEntity.seriesId == null) {
                        R.drawable.icon_recording_status_conflict
                    } else {
                        R.drawable.icon_recording_status_double_conflict
                    }
                } else {
                    // Error
                    R.drawable.icon_recording_status_error
                }
            } else if (recordingEntity.isDeletedSoon) {
                // Ongoing, double icon when a series is attached
                icon = if (recordingEntity.seriesId == null) {
                    R.drawable.icon_recording_status_ongoing
                } else {
                    R.drawable.icon_recording_status_double_ongoing
                }
            }
        }

        // If not blocked, see if it's rejected or protected
        if (icon == null && !recordingEntity.isScheduleBlocked) {
            // This is reached by entities that are not Recordings and by Recordings that are not
            // deleted soon. Rejection outranks protection, which outranks the future icon for a
            // ScheduledRecording (double icon when it has a seriesId).
            when {
                recordingEntity.isRejected -> {
                    icon = R.drawable.icon_recording_status_conflict
                }
                // This is the same NPVR rule as for parents.
                recordingEntity.isProtected == true && deviceRepository.getPvr() !is NPVR -> {
                    icon = R.drawable.icon_edit_mode_protect
                }
                // If it's a scheduled recording
                (recordingEntity as? ScheduledRecording)?.let { scheduled ->
                    icon = if (scheduled.seriesId != null) {
                        R.drawable.icon_recording_status_double_future
                    } else {
                        R.drawable.icon_recording_status_future
                    }
                } != null -> {
                    // no additional logic
                }
                else -> {
                    // fallback if not recognized
                }
            }
        }

        // Null for anything unmatched, such as a plain Recording that is not deleted soon, not
        // rejected and not protected.
        return icon
    }
}
