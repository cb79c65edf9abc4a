/*
 * Implements the recording view contract for a host fragment by building a presenter wired to the
 * recording and device repositories and their use cases, then answering the presenter's callbacks
 * with dialogs. Option menus come from BuildRecordingOptionsUseCase, appear in showOptionsDialog,
 * and the picked entry goes back to presenter.performOption. Most result callbacks show a
 * RecordingErrorsHelper dialog and then call refreshAction at once. Dialogs attach to the
 * fragment's parentFragmentManager, except the event choice list, which uses childFragmentManager.
 * The fragment must be attached when this object is built, because construction calls
 * requireContext.
 */
package tv.mirada.iris.screens.recordings

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.io.Serializable
import tv.mirada.iris.android.androidcomponents.recording.ModifyRecordingDialogFragment
import tv.mirada.iris.android.androidcomponents.recording.RecordingOptionsDialogFragment
import tv.mirada.iris.android.androidcomponents.recording.ResolveConflictDialogFragment
import tv.mirada.iris.android.androidcomponents.utility.RecordingErrorsHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.DeleteRecordingUseCase
import tv.mirada.iris.domain.ManageRecordingUseCase
import tv.mirada.iris.domain.recording.BuildRecordingOptionsUseCase
import tv.mirada.iris.domain.recording.CreateRecordingUseCase
import tv.mirada.iris.domain.recording.ProtectRecordingUseCase
import tv.mirada.iris.domain.recording.RecordingOption
import tv.mirada.iris.uiframework.presenter.RecordingHelperContract
import tv.mirada.iris.uiframework.presenter.RecordingHelperPresenter
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment
import tv.mirada.iris.uiframework.view.recordings.RecordingsChoiceListDialog
import unnamed.LifecycleProvider

/**
 * Construction throws IllegalStateException if the fragment has no context yet, since the
 * actionToString initializer calls requireContext.
 */
class RecordingHelperView(private val fragment: Fragment) : RecordingHelperContract.View {

    private val presenter: RecordingHelperPresenter
    /**
     * Property initializers run in declaration order before the init block, so this is ready
     * before the presenter exists.
     */
    private val actionToString: RecordingHelperActionToString = RecordingHelperActionToString(fragment.requireContext())
    /**
     * Defaults to a no-op, so results are still shown but nothing reloads until the host assigns
     * its own callback.
     */
    var refreshAction : () -> Unit = {}

    init {
        // Each repository is fetched from AndroidIrisInterface and cast at the call site; a cast
        // to the wrong type fails here with ClassCastException while the view is being
        // constructed.
        presenter = RecordingHelperPresenter(
            view = this,
            executor = Assemblers.executor,
            manageRecordingUseCase = ManageRecordingUseCase(
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository,
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository
            ),
            deviceRepository = AndroidIrisInterface.getDeviceRepository() as DeviceRepository,
            createRecordingUseCase = CreateRecordingUseCase(
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository,
                UseCaseAssembler.createCanRecordUseCase(),
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository
            ),
            deleteRecordingUseCase = DeleteRecordingUseCase(
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository
            ),
            canRecordUseCase = UseCaseAssembler.createCanRecordUseCase(),
            protectRecordingUseCase = ProtectRecordingUseCase(
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository
            ),
            buildRecordingOptionsUseCase = BuildRecordingOptionsUseCase(
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository
            )
        )
    }


    override fun getRecordingSettings(): LifecycleProvider =
        LifecycleProvider(this, 14)

    /**
     * The message string is formatted with the recording's display name; Yes runs onConfirm and No
     * only dismisses, so nothing reaches the presenter on No.
     */
    override fun confirmDelete(recording: RecordingEntity, onConfirm: () -> Unit) {
        showAlertDialogFromResId(
            fragment.requireContext(),
            R.string.recordings_delete_dialog_title,
            optMessage = fragment.resources.getString(R.string.message_delete_record)
                .format(RecordingNamingHelper.getRecordingName(fragment.requireContext(), recording)),
            optPositiveButtonTextResource = R.string.yes,
            optPositiveClickListener = { _, _ -> onConfirm.invoke() },
            optNegativeButtonTextResource = R.string.no,
            optNegativeClickListener = { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * Same flow as confirmDelete, with the cancel title and message strings.
     */
    override fun confirmCancel(recording: RecordingEntity, onConfirm: () -> Unit) {
        showAlertDialogFromResId(
            fragment.requireContext(),
            R.string.recordings_cancel_dialog_title,
            optMessage = fragment.resources.getString(R.string.message_cancel_record)
                .format(RecordingNamingHelper.getRecordingName(fragment.requireContext(), recording)),
            optPositiveButtonTextResource = R.string.yes,
            optPositiveClickListener = { _, _ -> onConfirm.invoke() },
            optNegativeButtonTextResource = R.string.no,
            optNegativeClickListener = { dialog, _ -> dialog.dismiss() }
        )
    }


    override fun showEmpty() {
        // Here refreshAction is delayed until the user presses the OK button, unlike the other
        // callbacks, which refresh at once.
        RecordingErrorsHelper.getDeleteRecordingsSuccessDialog().apply {
            // Refresh once the dialog has been answered
            listener = object : ErrorDialogFragment.ErrorDialogInterface {
                override fun onRetry() {
                    // onRetry is the one listener hook set, so the host list reloads only from
                    // this button.
                    refreshAction()
                }
            }
            show(fragment.parentFragmentManager, "delete-recording")
        }
    }

    override fun showRecordingDetails(recording: RecordingEntity) {
        // Checked in this order, so a LinkedRecordingParent gets STOP_PERIODIC even if it also
        // matched a later check; any other entity falls through to DELETE.
        val action : RecordingHelper.Action = if (recording is LinkedRecordingParent){
            RecordingHelper.Action.STOP_PERIODIC
        } else if (recording is ScheduledRecording){
            RecordingHelper.Action.STOP
        } else {
            RecordingHelper.Action.DELETE
        }

        // A Result built here is passed, not a response from a call, so the dialog is driven by
        // the chosen action.
        RecordingErrorsHelper.getStopRecordingDialog(Result(200, 0, null, null, null), action)
            .show(fragment.parentFragmentManager, "create-recording")
        refreshAction()
    }

    override fun onRecordingResult(response: Result<*, *>) {
        // The action is always DELETE here, whatever operation produced the response.
        RecordingErrorsHelper.getStopRecordingDialog(response, RecordingHelper.Action.DELETE)
            .show(fragment.parentFragmentManager, "create-recording")
        refreshAction()
    }

    override fun onCancelResult(response: Result<*, *>) {
        // A null tag is passed, so this dialog cannot be found later by tag.
        RecordingErrorsHelper.getProtectRecordingDialog(response).show(fragment.parentFragmentManager, null)
        refreshAction()
    }

    override fun onScheduleResult(response: Result<*, *>) {
        RecordingErrorsHelper.getUnprotectRecordingDialog(response).show(
            fragment.parentFragmentManager,
            null
        )
        refreshAction()
    }

    override fun onUpdateResult(response: Result<*, *>) {
        RecordingErrorsHelper.getRecordingCreateDialog(fragment, response).show(fragment.parentFragmentManager, "create-recording")
        refreshAction()
    }

    override fun onDeleteResult(response: Result<*, *>) {
        RecordingErrorsHelper.getDeleteRecordingErrorDialog().show(
            fragment.parentFragmentManager,
            "delete-recording"
        )
        refreshAction()
    }


    /**
     * A null response is passed to the create dialog, and the list is refreshed afterwards.
     */
    override fun dismissDialog() {
        RecordingErrorsHelper.getRecordingCreateDialog(fragment, null)
            .show(fragment.parentFragmentManager, "create-recording")
        refreshAction()
    }

    override fun showPvrRecording(recording: RecordingEntity?, pvr: PVR?) {
        val resolveConflictDialogFragment = ResolveConflictDialogFragment().also {
            it.recording = recording
            it.targetFragment = fragment
            it.listener = object : RecordingOptionsDialogFragment.RecordingOptionsDialogFragmentListener{
                // Only a successful DELETE leads anywhere; with a null recording the let block is
                // skipped and no dialog or refresh happens.
                override fun onActionSucceeded(action: RecordingHelper.Action) {
                    if (action == RecordingHelper.Action.DELETE){
                        recording?.let { showRecordingDetails(it) }
                    }
                }

                override fun onActionFailed(action: RecordingHelper.Action) {}

                override fun onEditRequested() {}
            }
        }
        resolveConflictDialogFragment.show(fragment.parentFragmentManager, "resolve-recording-dialog")
    }

    override fun showRecordingOptions(
        recording: RecordingEntity?,
        event: Event?,
        content: Content?,
        pvr: PVR?
    ) {
        // The fragment receives recording, content and event; targetFragment points back at the
        // host fragment.
        val dialogFragment = ModifyRecordingDialogFragment().also {
            it.recording = recording
            it.content = content
            it.event = event
            it.targetFragment = fragment
        }
        dialogFragment.show(fragment.parentFragmentManager, "modify-recording-dialog")
    }


    override fun showContentOptions(series: Content) {

        // The series parent found here is passed as the recording argument, with no parent or
        // event, to build the option list.
        val linkedRecordingSeries = presenter.manageRecordingUseCase.findRecordingParent(series)

        val options = presenter.buildRecordingOptionsUseCase.build(linkedRecordingSeries,
            null,
            series,
            null)

        // The position indexes the same options list that was shown, so labels and actions stay
        // aligned.
        showOptionsDialog(options) { position ->
            presenter.performOption(options[position], content = series)
        }

    }

    override fun showEventOptions(event : Event, events: List<*>) {

        val (recording, parent) = presenter.manageRecordingUseCase
            .findRecordingForEvent(event)
        // Made mutable so the multi-event adjustments below can insert and remove entries.
        val options = presenter.buildRecordingOptionsUseCase.build(recording,
            parent,
            event.content,
            event)
                .toMutableList()

        // With several events available, offer the choice between them.

        if (events.size > 1){
            // Example: three events and options [RECORD, X] become [RECORD_THIS, SEE_OTHER_EVENTS,
            // X]; three events and options [X] become [SEE_OTHER_EVENTS, X]; with zero or one
            // event the list is left as built.
            if (!options.contains(RecordingOption.RECORD) && !options.contains(RecordingOption.RECORD_EPISODE)){
                options.add(0, RecordingOption.SEE_OTHER_EVENTS)
            } else {
                // remove drops only the first matching entry, and does nothing if the option is
                // absent.
                options.remove(RecordingOption.RECORD)
                options.remove(RecordingOption.RECORD_EPISODE)
                options.add(0, RecordingOption.RECORD_THIS)
                options.add(1, RecordingOption.SEE_OTHER_EVENTS)
            }
        }

        showOptionsDialog(options) { position ->

            val selectedOption = options[position]

            if (selectedOption == RecordingOption.SEE_OTHER_EVENTS){

                RecordingsChoiceListDialog().apply {
                    arguments = Bundle().apply {
                        // The cast throws ClassCastException if the list implementation passed in
                        // is not Serializable.
                        putSerializable("events", events as Serializable)
                    }
                    // Only an event with no existing recording triggers scheduling; picking one
                    // that already has a recording does nothing here.
                    eventSelectedListener = {
                        selectedEvent, recording ->
                        if (recording == null)
                            presenter.createScheduleRecordingEvent(selectedEvent)
                    }
                }.also {
                    // Shown on the child fragment manager, unlike the other dialogs in this class.
                    it.show(fragment.childFragmentManager, "recording-choice-dialog")
                }

            } else {
                presenter.performOption(selectedOption, event = event)
            }
        }

    }

    /**
     * Same flow as showEventOptions, but the option list is used as built, with no multi-event
     * entries added.
     */
    override fun showEventDetails(event: Event) {
        val (recording, series) = presenter.manageRecordingUseCase
            .findRecordingForEvent(event)
        val options = presenter.buildRecordingOptionsUseCase.build(recording,
            series,
            event.content,
            event)
        showOptionsDialog(options) { position ->
            presenter.performOption(options[position], event = event)
        }
    }

    private fun showOptionsDialog(options: List<RecordingOption>, action: (Int) -> Unit) {
        // A single option runs at once without any dialog; an empty list shows nothing and runs
        // nothing.
        if (options.size == 1)
            action(0)
        else if (options.size > 1){
            AlertDialog.Builder(fragment.requireContext()).apply {

                val titleView = View.inflate(fragment.requireContext(), R.layout.manage_recording_dialog_title, null)
                // The first matching check picks the title: for options [RECORD_SERIES,
                // DELETE_SERIES] the series create title is used, and a list with PROTECT gets the
                // manage label even if it also holds RECORD_SERIES; if the layout lacks
                // title_text, the safe call leaves no title set.
                titleView.findViewById<TextView>(R.id.title_text)?.text =
                    actionToString.getText(if (options.contains(RecordingOption.PROTECT)
                        || options.contains(RecordingOption.UNPROTECT))
                        R.string.extended_info_manage_recording_label
                    else if (options.contains(RecordingOption.RECORD_SERIES))
                        R.string.recordings_series_create_dialog_title
                    else if (options.contains(RecordingOption.DELETE_SERIES))
                        R.string.recordings_series_delete_dialog_message
                    else if (options.contains(RecordingOption.SEE_OTHER_EVENTS))
                        R.string.extended_info_recording_choice_title
                    else R.string.extended_info_manage_recording_label)


                setCustomTitle(titleView)

                // Labels are mapped in list order, so the which index passed to action points at
                // the matching option.
                val adapter = ArrayAdapter (
                    fragment.requireContext(),
                    R.layout.manage_recording_dialog_item,
                    options.map { actionToString.getText(it) })

                setAdapter(adapter) { _, which -> action(which) }

            }.create().also {
                // The popup background is applied after create and before show.
                it.setPopupBackground()
                it.show()
            }
        }

    }


}
