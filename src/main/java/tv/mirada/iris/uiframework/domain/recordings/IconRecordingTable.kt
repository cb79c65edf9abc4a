/*
 * Maps a recording, or a parent grouping linked recordings, to a drawable resource id for its
 * status icon, or null when no icon applies. iconFor first reduces the entity to one Status and
 * then picks an icon based on the requesting screen. The private helpers recurse over
 * linkedRecordings, so a parent takes a state if any child has it.
 */
package tv.mirada.iris.uiframework.domain.recordings

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.RecordingEntity

object IconRecordingTable {

    fun iconFor(recordingEntity: RecordingEntity, screen: IconRecordingTable.Screen?): Int? {
        // Any LinkedRecordingParent counts as a series; everything else counts as an individual
        // recording.
        val type = if (recordingEntity is LinkedRecordingParent) RecType.SERIES_SEASON else RecType.INDIVIDUAL

        // Order decides overlaps: an unwatched recorded entity reports NEW even when protected or
        // rejected, and PROTECT wins over conflict and ongoing.
        val status = when {
            isFinished(recordingEntity) -> Status.NEW
            recordingEntity.isProtected -> Status.PROTECT
            recordingEntity.isRejected() -> Status.CONFLICT
            isOngoing(recordingEntity) -> Status.ONGOING
            recordingEntity.statusCode == 0 && recordingEntity.isActive -> Status.SCHEDULED
            recordingEntity.statusCode == 3 -> Status.ERROR
            recordingEntity.statusCode == 4 -> Status.INCOMPLETE
            isRecorded(recordingEntity) -> Status.RECORDED
            else -> Status.ERROR
        }

        // PROTECT gets its icon on every screen, including a null screen; all other statuses
        // depend on the screen.
        return when (status) {
            Status.PROTECT -> R.drawable.icon_edit_mode_protect
            else -> {
                // Each flag below is true when its highlight does not apply, so the nested whens
                // fall through on true and return an icon at the first false.
                val showDetailForAll = screen == Screen.GLOBAL || screen == Screen.SCHEDULED || screen == Screen.RECORDING
                val showDetailForSchedule = screen == Screen.GLOBAL || screen == Screen.SCHEDULED

                val greenForIndividualOngoing = !showDetailForAll || type != RecType.INDIVIDUAL || status != Status.ONGOING
                val redForSeriesOngoing = !showDetailForAll || type != RecType.SERIES_SEASON || status != Status.ONGOING
                val blueForIndividualSchedule = !showDetailForAll || type != RecType.INDIVIDUAL || status != Status.SCHEDULED
                val orangeForSeriesSchedule = !showDetailForAll || type != RecType.SERIES_SEASON || status != Status.SCHEDULED
                val purpleForIndividualConflict = !showDetailForSchedule || type != RecType.INDIVIDUAL || status != Status.CONFLICT
                val greyForSeriesConflict = !showDetailForSchedule || type != RecType.SERIES_SEASON || status != Status.CONFLICT
                // Error and incomplete get an icon only on RECORDING; RECORDED and every unmatched
                // case end as null.
                val redForErrorOrIncomplete = if (screen == Screen.RECORDING && (status == Status.INCOMPLETE || status == Status.ERROR)) R.drawable.icon_recording_status_error else null

                // Example: an individual rejected recording is CONFLICT and gets the conflict icon
                // on GLOBAL or SCHEDULED, but null on RECORDING, because the conflict flags use
                // the narrower showDetailForSchedule.
                when (greenForIndividualOngoing) {
                    true -> when (redForSeriesOngoing) {
                        true -> {
                            when (screen == Screen.RECORDING && status == Status.NEW) {
                                true -> R.drawable.icon_recording_status_new
                                else -> {
                                    when (blueForIndividualSchedule) {
                                        true -> when (orangeForSeriesSchedule) {
                                            true -> when (purpleForIndividualConflict) {
                                                true -> when (greyForSeriesConflict) {
                                                    true -> redForErrorOrIncomplete
                                                    else -> R.drawable.icon_recording_status_double_conflict
                                                }
                                                else -> R.drawable.icon_recording_status_conflict
                                            }
                                            else -> R.drawable.icon_recording_status_double_future
                                        }
                                        else -> R.drawable.icon_recording_status_future
                                    }
                                }
                            }
                        }
                        else -> R.drawable.icon_recording_status_double_ongoing
                    }
                    else -> R.drawable.icon_recording_status_ongoing
                }
            }
        }
    }

    /**
     * Finished means recorded but not yet watched; a parent is finished if any child is.
     */
    private fun isFinished(r: RecordingEntity): Boolean =
        when (r) {
            is LinkedRecordingParent -> r.linkedRecordings.any { isFinished(it) }
            else -> isRecorded(r) && !r.watched
        }

    private fun isOngoing(r: RecordingEntity): Boolean =
        when (r) {
            is LinkedRecordingParent -> r.linkedRecordings.any { isOngoing(it) }
            else -> {
                // For an individual recording, the ongoing state is read from isDeletedSoon.
                r.isDeletedSoon()
            }
        }

    /**
     * Recorded needs statusCode 2, an active entity and a positive duration; a parent qualifies
     * through any child.
     */
    private fun isRecorded(r: RecordingEntity): Boolean =
        when (r) {
            is LinkedRecordingParent -> r.linkedRecordings.any { isRecorded(it) }
            else -> r.statusCode == 2 && r.isActive && r.recDuration > 0
        }

    private enum class Status {
        ONGOING, NEW, RECORDED, SCHEDULED, CONFLICT, INCOMPLETE, ERROR, PROTECT
    }

    private enum class RecType {
        INDIVIDUAL, SERIES_SEASON
    }

    /**
     * GLOBAL and SCHEDULED show ongoing, scheduled and conflict icons; RECORDING shows ongoing,
     * scheduled, new and error icons but not conflicts; null shows only the protect icon.
     */
    enum class Screen {
        GLOBAL, SCHEDULED, RECORDING
    }
}
