/*
 * Works out which recording actions may be offered for one item, from its recording entity (a
 * Recording, ScheduledRecording or LinkedRecordingParent rule), an optional series parent, its
 * content and its event. build reads the device's PVR once and branches. An NPVR gets a short set
 * of options, a PVR gets the full decision tree, and a null or other PVR gets an empty list. The
 * companion's helpers only append to the list that build passes in, so the order in which build
 * calls them is the order the options appear, and an option may appear more than once.
 */
package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.domain.recording.RecordingOption.*

class BuildRecordingOptionsUseCase(private val deviceRepository: DeviceRepository) {

    // Each else-if chain stops at the first case that matches, so the order of the cases matters.
    // For example, on a PVR a ScheduledRecording that isScheduleBlocked gets only
    // RESCHEDULE_EPISODE_IN_SERIES. The entities are only read, never changed.
    fun build(
        recording: RecordingEntity?,
        parent: LinkedRecordingParent?,
        content: Content?,
        event: Event?
    ): List<RecordingOption> {
        val recordingOptionsList = arrayListOf<RecordingOption>()
        // The PVR is read once, so every type check below sees the same device.
        val pvr = deviceRepository.getPvr()
        val isNPVR = pvr is NPVR

        if (isNPVR) {
            if (recording is Recording) {
                // On an NPVR, a Recording that is not a series gets no options at all, and
                // DELETE_SERIES also needs a parent.
                if (recording.isSeries()) {
                    recordingOptionsList.add(DELETE)
                    if (parent != null) {
                        recordingOptionsList.add(DELETE_SERIES)
                    }
                }
            } else if (recording is LinkedRecordingParent && recording.isActive) {
                // addStopSeriesOption checks isActive again, which already holds here, so
                // STOP_SERIES is always added.
                addStopSeriesOption(recording, recordingOptionsList)
            } else if (parent != null && parent.isActive == true
                && (content?.seasonNumber?.toInt() ?: 0) >= (parent.seriesName?.toIntOrNull() ?: 9999)
            ) {
                // This case needs an active parent and a season number (0 when absent) at least as
                // large as the parent's seriesName read as an Int (9999 when absent or not
                // numeric). Season 5 with seriesName "3" gives 5 >= 3, so only STOP_SERIES is
                // offered. Season 2 with no seriesName gives 2 >= 9999, which is false, so the
                // later cases are tried. CanRecordUseCase uses the opposite comparison.
                addStopSeriesOption(parent, recordingOptionsList)
            } else if (recording is ScheduledRecording) {
                if (recording is ScheduledRecording) {
                    recordingOptionsList.add(CANCEL)
                }
                // CANCEL is followed by STOP_SERIES only when the parent is active.
                if (parent != null) {
                    addStopSeriesOption(parent, recordingOptionsList)
                }
            } else {
                // Anything else, including a null recording, gets the record offers built from
                // content and event.
                addRecordOptions(content, event, recordingOptionsList)
            }
        } else if (pvr is PVR) {
            // Comparing with true means a null recording skips this case.
            if (recording?.isScheduleBlocked() == true) {
                recordingOptionsList.add(RESCHEDULE_EPISODE_IN_SERIES)
            } else if (recording is ScheduledRecording) {
                addDeleteOptions(recording, parent, recordingOptionsList)
            } else if (recording is Recording && recording.statusCode == 1
                && recording.isActive() && !(parent != null && parent.isActive)
            ) {
                // Only a Recording with statusCode 1 that isActive(), and whose parent is absent
                // or inactive, gets the delete set here. Any other Recording goes on to the when
                // block below.
                addDeleteOptions(recording, parent, recordingOptionsList)
            } else if (recording is LinkedRecordingParent && recording.isActive) {
                // Forced rules and series rules get the same pair: STOP_SERIES, then PROTECT or
                // UNPROTECT.
                if (recording.forced) {
                    addStopSeriesOption(recording, recordingOptionsList)
                    addProtectOption(recording, recordingOptionsList)
                } else if (recording.isSeries()) {
                    addStopSeriesOption(recording, recordingOptionsList)
                    addProtectOption(recording, recordingOptionsList)
                } else {
                    if (recording.isActive) {
                        recordingOptionsList.add(STOP_PERIODIC)
                    }
                    addProtectOption(recording, recordingOptionsList)
                    addModifyOption(recording, recordingOptionsList)
                }
            } else if (recording is Recording) {
                // The arms are tried in order, so forced wins over the parent checks. After the
                // parent == null arm, parent is smart-cast to non-null, which lets the later arms
                // read parent.isActive and pass parent on.
                when {
                    recording.forced -> {
                        recordingOptionsList.add(DELETE)
                        addProtectOption(recording, recordingOptionsList)
                    }
                    parent == null -> {
                        if (recording.isSeries()) {
                            recordingOptionsList.add(DELETE)
                            addProtectOption(recording, recordingOptionsList)
                        } else {
                            recordingOptionsList.add(DELETE)
                            addProtectOption(recording, recordingOptionsList)
                        }
                    }
                    // A series episode with a parent gets DELETE, the protect toggle, MODIFY when
                    // addModifyOption allows it, STOP_SERIES when the parent is active,
                    // DELETE_SEASON only when seriesId is not blank, DELETE_SERIES, and RESOLVE
                    // when rejected.
                    recording.isSeries() -> {
                        if (recording.isDeletedSoon()) {
                            recordingOptionsList.add(DELETE)
                        }
                        recordingOptionsList.add(DELETE)
                        addProtectOption(recording, recordingOptionsList)
                        addModifyOption(recording, recordingOptionsList)
                        addStopSeriesOption(parent, recordingOptionsList)
                        if (!recording.seriesId.isNullOrBlank()) {
                            recordingOptionsList.add(DELETE_SEASON)
                        }
                        recordingOptionsList.add(DELETE_SERIES)
                        if (recording.isRejected()) {
                            recordingOptionsList.add(RESOLVE)
                        }
                    }
                    else -> {
                        // A non-series recording with a parent gets the periodic versions:
                        // STOP_PERIODIC only when the parent is active, and DELETE_PERIODIC
                        // always.
                        if (recording.isDeletedSoon()) {
                            recordingOptionsList.add(DELETE)
                        }
                        recordingOptionsList.add(DELETE)
                        addProtectOption(recording, recordingOptionsList)
                        addModifyOption(recording, recordingOptionsList)
                        if (parent.isActive) {
                            recordingOptionsList.add(STOP_PERIODIC)
                        }
                        recordingOptionsList.add(DELETE_PERIODIC)
                        if (recording.isRejected()) {
                            recordingOptionsList.add(RESOLVE)
                        }
                    }
                }
            } else if (event != null && recording == null && parent != null) {
                // Reached when there is an event and a parent but no recording. An active series
                // parent gives only STOP_SERIES, an active non-series parent gives nothing, and an
                // inactive parent lets the item be recorded again.
                if (parent.isActive) {
                    if (parent.isSeries() && parent.isActive) {
                        addStopSeriesOption(parent, recordingOptionsList)
                    }
                } else {
                    addRecordOptions(content, event, recordingOptionsList)
                }
            } else {
                addRecordOptions(content, event, recordingOptionsList)
            }
        }
        // toList returns a copy, so callers get a read-only list and not the working ArrayList.
        return recordingOptionsList.toList()
    }

    companion object {
        /**
         * An event that has not ended offers RECORD_EPISODE when the content has a non-empty
         * seriesId, and RECORD otherwise, including when content is null. Any non-null seriesId,
         * even an empty one, then adds RECORD_SERIES, plus RECORD_SERIES_FROM_CURRENT_SEASON when
         * an event was given. For example, an airing event with seriesId "s1" yields
         * RECORD_EPISODE, RECORD_SERIES, RECORD_SERIES_FROM_CURRENT_SEASON. Content alone with a
         * seriesId yields only RECORD_SERIES.
         */
        private fun addRecordOptions(
            content: Content?,
            event: Event?,
            recordingOptionsList: ArrayList<RecordingOption>
        ) {
            val isDirectEvent = event == null && content != null
            if (event != null && !event.hasEnded()) {
                content?.seriesId.takeUnless { it.isNullOrEmpty() }?.run {
                    recordingOptionsList.add(RECORD_EPISODE)
                } ?: run {
                    recordingOptionsList.add(RECORD)
                }
            }
            content?.seriesId?.let {
                recordingOptionsList.add(RECORD_SERIES)
                if (!isDirectEvent) {
                    recordingOptionsList.add(RECORD_SERIES_FROM_CURRENT_SEASON)
                }
            }
        }

        /**
         * A forced recording gets only DELETE and the protect toggle. Otherwise it gets DELETE,
         * the protect toggle, MODIFY when allowed and RESOLVE when rejected. A series recording
         * also gets STOP_SERIES before RESOLVE when its parent is an active rule.
         */
        private fun addDeleteOptions(
            recording: RecordingEntity,
            parent: RecordingEntity?,
            recordingOptionsList: ArrayList<RecordingOption>
        ) {

            if (recording.forced) {
                recordingOptionsList.add(DELETE)
                addProtectOption(recording, recordingOptionsList)
            } else if (recording.isSeries()) {
                if (recording.isDeletedSoon()) {
                    recordingOptionsList.add(DELETE)
                }
                recordingOptionsList.add(DELETE)
                addProtectOption(recording, recordingOptionsList)
                addModifyOption(recording, recordingOptionsList)
                // A null parent, or one that is not a LinkedRecordingParent, skips STOP_SERIES.
                if (parent is LinkedRecordingParent) {
                    addStopSeriesOption(parent, recordingOptionsList)
                }
                if (recording.isRejected()) {
                    recordingOptionsList.add(RESOLVE)
                }
            } else {
                if (recording.isDeletedSoon()) {
                    recordingOptionsList.add(DELETE)
                }
                recordingOptionsList.add(DELETE)
                addProtectOption(recording, recordingOptionsList)
                addModifyOption(recording, recordingOptionsList)
                if (recording.isRejected()) {
                    recordingOptionsList.add(RESOLVE)
                }
            }
        }

        private fun addProtectOption(
            recording: RecordingEntity,
            recordingOptionsList: ArrayList<RecordingOption>
        ) {
            // statusCode 3 suppresses both toggles. Any other status adds exactly one of them,
            // chosen by the current isProtected value.
            if (recording.statusCode != 3) {
                if (recording.isProtected) {
                    recordingOptionsList.add(RecordingOption.UNPROTECT)
                } else {
                    recordingOptionsList.add(RecordingOption.PROTECT)
                }
            }
        }

        private fun addModifyOption(
            recording: RecordingEntity,
            recordingOptionsList: ArrayList<RecordingOption>
        ) {
            // MODIFY is offered for any ScheduledRecording, for any entity that isDeletedSoon, and
            // for an active non-series rule.
            if (recording is ScheduledRecording || recording.isDeletedSoon() ||
                (recording is LinkedRecordingParent && recording.isActive && !recording.isSeries())
            ) {
                recordingOptionsList += MODIFY
            }
        }

        private fun addStopSeriesOption(
            recording: RecordingEntity,
            recordingOptionsList: ArrayList<RecordingOption>
        ) {
            // An inactive entity never gets STOP_SERIES, so callers can pass any entity without
            // checking it first.
            if (recording.isActive) {
                recordingOptionsList += STOP_SERIES
            }
        }
    }
}
