/*
 * Presenter that turns recording requests from a view into either direct view calls (option lists,
 * detail screens, confirmation dialogs) or background work run through the shared executor. All
 * background work in this class goes through executeAsync, which pairs a task that produces a
 * Result with a callback that hands that Result to a view method. performOption is the main
 * dispatcher: it first looks up any existing recording for the given event and content, then picks
 * a branch by the option's ordinal. Confirmation flows give the view a closure bound to this
 * presenter and the recording, and the follow-up work is left to that closure.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.domain.DeleteRecordingUseCase
import tv.mirada.iris.domain.ManageRecordingUseCase
import tv.mirada.iris.domain.recording.BuildRecordingOptionsUseCase
import tv.mirada.iris.domain.recording.CanRecordUseCase
import tv.mirada.iris.domain.recording.CreateRecordingUseCase
import tv.mirada.iris.domain.recording.ProtectRecordingUseCase
import tv.mirada.iris.domain.recording.RecordingOption
import unnamed.FunctionCallbackAdapter
import unnamed.LifecycleProvider
import unnamed.RequestTask

/**
 * Holds no mutable state; each dependency is a read-only public property fixed at construction.
 */
class RecordingHelperPresenter(
    val view: RecordingHelperContract.View,
    val executor: MiradaExecutor,
    val manageRecordingUseCase: ManageRecordingUseCase,
    val deviceRepository: DeviceRepository,
    val createRecordingUseCase: CreateRecordingUseCase,
    val deleteRecordingUseCase: DeleteRecordingUseCase,
    val canRecordUseCase: CanRecordUseCase,
    val protectRecordingUseCase: ProtectRecordingUseCase,
    val buildRecordingOptionsUseCase: BuildRecordingOptionsUseCase,
) : RecordingHelperContract.Presenter {

    override fun canRecord(event: Event, content: Content?, recording: LinkedRecordingParent?): Boolean {
        // Only the event and recording reach the use case; the content argument does not change
        // the answer.
        return canRecordUseCase.canRecord(event, recording)
    }

    override fun recordEvents(event: Event, scheduledRecordings: List<Pair<Event, RecordingEntity?>>) {
        view.showEventOptions(event, scheduledRecordings)
    }

    override fun recordEvent(event: Event) {
        view.showEventDetails(event)
    }

    override fun cancelRecording(content: Content) {
        view.showContentOptions(content)
    }

    override fun recordContent(content: Content) {
        createScheduleRecordingSeries(content)
    }

    override fun isParentRecording(recording: LinkedRecordingParent?): Boolean {
        // True only when the recording and its linkedRecordings list are both non-null and at
        // least one entry has statusCode 2; a null recording or an empty list gives false.
        return recording?.linkedRecordings?.any { it.statusCode == 2 } == true
    }

    override fun linkContent(content: Content, recording: RecordingEntity) {
        // Nothing is deleted here; the view gets a closure that holds this presenter and the
        // recording and decides when it runs.
        view.confirmDelete(recording, RecordingHelperPresenterStartDeleteSeriesClosure(this, recording))
    }

    override fun unlinkContent(content: Content, recording: RecordingEntity) {
        // Like linkContent, but asks the view for a cancel confirmation instead of a delete
        // confirmation.
        view.confirmCancel(recording, RecordingHelperPresenterStartCancelSeriesClosure(this, recording))
    }

    fun createScheduleRecordingEvent(event: Event) {
        // Checked with no existing recording (null), so only the event itself decides whether
        // recording is allowed.
        if (canRecordUseCase.canRecord(event, null)) {
            executeAsync({
                createRecordingUseCase.recordEvent(event)
            }, { result ->
                createRecordingResult(result)
            })
        } else {
            // When recording is refused, no task is started and the view gets a failed Result with
            // CONTENT_PROTECTED and no value.
            view.onUpdateResult(Result(RecordingsError.CONTENT_PROTECTED, null))
        }
    }

    fun createRecordingResult(result: Result<*, *>) {
        // On success the dialog closes quietly; any failure goes back to the view so it can show
        // the error.
        if (result.isSuccess) {
            view.dismissDialog()
        } else {
            view.onUpdateResult(result)
        }
    }

    fun cancelScheduledRecording(recording: RecordingEntity) {
        executeAsync({
            deleteRecordingUseCase.cancelRecording(recording)
        }, { result ->
            if (result.isSuccess) {
                // On success the view shows the details of the same recording object that was
                // passed in, not a refreshed copy.
                view.showRecordingDetails(recording)
            } else {
                view.onRecordingResult(result)
            }
        })
    }

    fun changeRecordingProtection(recording: RecordingEntity, isProtected: Boolean) {
        executeAsync({
            protectRecordingUseCase.changeRecordingProtection(recording, isProtected)
        }, { result ->
            if (isProtected) {
                view.onCancelResult(result)
            } else {
                view.onScheduleResult(result)
            }
        })
    }

    fun createScheduleRecordingSeries(content: Content) {
        // Both task and callback are prebuilt closure objects holding this presenter, and the
        // content for the task.
        executeAsync(
            RecordingHelperPresenterCreateScheduleRecordingSeriesClosure3(this, content),
            RecordingHelperPresenterCreateScheduleRecordingSeriesClosure4(this)
        )
    }

    fun deleteRecording(recording: RecordingEntity) {
        // Both closures receive the recording, so the callback can refer to the same entity the
        // task worked on.
        executeAsync(
            RecordingHelperPresenterDeleteRecordingClosure(this, recording),
            RecordingHelperPresenterDeleteRecordingClosure2(this, recording)
        )
    }

    fun executeAsync(task: () -> Result<*, *>, callback: (Result<*, *>) -> Unit) {
        // Each call wraps the task and callback in new adapter objects and hands them to the
        // executor with a lifecycle provider built from this presenter.
        executor.executeRequest(LifecycleProvider(this, 15), RequestTask(3, task), FunctionCallbackAdapter(6, callback))
    }

    fun performOption(option: RecordingOption, content: Content? = null, event: Event? = null) {
        // Both lookups run before dispatch, each only when its argument is non-null, even for
        // branches that later ignore the result.
        val recordingForEvent = event?.let { manageRecordingUseCase.findRecordingForEvent(it) }
        val recordingParentForContent = content?.let { manageRecordingUseCase.findRecordingParent(it) }

        // Branches are keyed by the option's ordinal
        when (option.ordinal) {
            // When both event and content are given, both the single-event recording and the
            // series recording are started.
            0, 1, 2 -> {
                if (event != null) {
                    createScheduleRecordingEvent(event)
                }
                if (content != null) {
                    createScheduleRecordingSeries(content)
                }
            }

            // The event path uses the first half of the found pair, and the content path uses the
            // recording parent.
            5 -> {
                if (event != null) {
                    recordingForEvent?.first?.let {
                        view.confirmDelete(it, RecordingHelperPresenterStartDeleteEventClosure(this, it))
                    }
                }
                if (content != null) {
                    recordingParentForContent?.let {
                        linkContent(content, it)
                    }
                }
            }

            8 -> {
                recordingForEvent?.first?.let {
                    // getPvr() must be non-null here; the !! throws NullPointerException
                    // otherwise.
                    view.showPvrRecording(it, deviceRepository.getPvr()!!)
                }
            }

            // Branches 9 and 10 differ only in the flag: true here, false below.
            9 -> {
                if (event != null) {
                    recordingForEvent?.first?.let {
                        changeRecordingProtection(it, true)
                    }
                }
                if (content != null) {
                    recordingParentForContent?.let {
                        changeRecordingProtection(it, true)
                    }
                }
            }

            10 -> {
                if (event != null) {
                    recordingForEvent?.first?.let {
                        changeRecordingProtection(it, false)
                    }
                }
                if (content != null) {
                    recordingParentForContent?.let {
                        changeRecordingProtection(it, false)
                    }
                }
            }

            13 -> {
                if (event != null) {
                    // For an event the series is created through event-bound closures; for content
                    // the shared createScheduleRecordingSeries path is reused.
                    executeAsync(
                        RecordingHelperPresenterCreateScheduleRecordingSeriesClosure(this, event),
                        RecordingHelperPresenterCreateScheduleRecordingSeriesClosure2(this)
                    )
                }
                if (content != null) {
                    createScheduleRecordingSeries(content)
                }
            }

            16 -> {
                // Only an event triggers season scheduling; a content argument alone does nothing
                // here.
                if (event != null) {
                    executeAsync(
                        RecordingHelperPresenterCreateScheduleRecordingSeasonClosure(this, event),
                        RecordingHelperPresenterCreateScheduleRecordingSeasonClosure2(this)
                    )
                }
            }

            6 -> {
                if (event != null) {
                    recordingForEvent?.first?.let {
                        view.confirmCancel(it, RecordingHelperPresenterStartCancelEventClosure(this, it))
                    }
                }
                if (content != null) {
                    recordingParentForContent?.let {
                        unlinkContent(content, it)
                    }
                }
            }

            17 -> {
                if (event != null) {
                    // Unlike branch 6, this uses the second half of the pair and the event's own
                    // content.
                    recordingForEvent?.second?.let {
                        unlinkContent(event.content, it)
                    }
                }
                if (content != null) {
                    recordingParentForContent?.let {
                        unlinkContent(content, it)
                    }
                }
            }

            18 -> {
                // Uses only the content lookup, so an event argument has no effect in this branch.
                recordingParentForContent?.let {
                    view.confirmCancel(it, RecordingHelperPresenterStartCancelProcessPeriodicClosure(this, it))
                }
            }

            19 -> {
                if (event != null) {
                    recordingForEvent?.second?.let {
                        linkContent(event.content, it)
                    }
                }
                if (content != null) {
                    recordingParentForContent?.let {
                        linkContent(content, it)
                    }
                }
            }

            21 -> {
                recordingParentForContent?.let {
                    view.confirmDelete(it, RecordingHelperPresenterStartDeleteProcessPeriodicClosure(this, it))
                }
            }

            20 -> {
                // Requires both a found second element and a numeric season: a season number of
                // "3" gives 3 and opens the dialog, while "S3" or null makes toIntOrNull return
                // null and nothing happens.
                if (recordingForEvent?.second != null) {
                    if (event?.content?.seasonNumber?.toIntOrNull() != null) {
                        // The cast throws ClassCastException if the second element is not a
                        // LinkedRecordingParent.
                        val recordingParent = recordingForEvent.second as LinkedRecordingParent
                        val seasonNumber = event.content.seasonNumber.toInt()
                        view.confirmDelete(
                            recordingParent,
                            RecordingHelperPresenterStartDeleteProcessSeasonClosure2(this, recordingParent, seasonNumber)
                        )
                    }
                }
            }

            12 -> {
                // Rescheduling runs straight away without a confirmation step, and only for an
                // event that already has a recording.
                recordingForEvent?.first?.let {
                    executeAsync(
                        RecordingHelperPresenterRescheduleEpisodeRecordingClosure(this, it),
                        RecordingHelperPresenterRescheduleEpisodeRecordingClosure2(this)
                    )
                }
            }

            7 -> {
                recordingForEvent?.first?.let {
                    // Passes the possibly null event and content as given; getPvr() must again be
                    // non-null.
                    view.showRecordingOptions(it, event, content, deviceRepository.getPvr()!!)
                }
            }

            else -> {
            }
        }
    }
}
