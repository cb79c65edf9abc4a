/*
 * Shows a dialog listing the options for a single recording or a series recording, and routes the
 * picked option to confirmation dialogs, protection updates or recording tasks. onCreateView
 * builds the title, optional message and option list from recording and seriesRecording, which
 * must be set before the dialog is shown, and onItemClick dispatches on the action's ordinal. The
 * AsyncTask inner classes share mProgressDialog: onPreExecute shows a loading dialog over
 * parentFragment and onPostExecute dismisses it, then shows a result dialog if parentFragment is
 * resumed. Outcomes reach the caller through listener, and onResume replays pendingAction when the
 * current PVR is an NPVR.
 */
package tv.mirada.iris.android.androidcomponents.recording;

import android.app.Application;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.utility.RecordingErrorsHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;

public class RecordingOptionsDialogFragment extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Static, so one value is shared by every instance and outlives any single dialog; onResume
     * compares it with DELETE, DELETE_SERIES, CANCEL and STOP_PERIODIC to decide which
     * confirmation to reopen.
     */
    public static RecordingHelper.Action pendingAction;
    /**
     * The entity most options act on. The edit, protect, season-delete and onResume paths
     * dereference it without a null check, so those paths need it set.
     */
    public RecordingEntity recording;
    /**
     * Used for the title only when recording is null, and by the series stop and delete
     * confirmations in cancelRecording.
     */
    public RecordingEntity seriesRecording;
    public ListView optionsList;
    /**
     * recordingName is computed only in onCreateView and only when recording is non-null;
     * cancelRecording formats it into the stop and delete messages.
     */
    public String dialogTitle, dialogMessage, recordingName;
    /**
     * May be null; every call site checks it first, and it is also handed on to the
     * conflict-resolution dialog.
     */
    public RecordingOptionsDialogFragmentListener listener;
    /**
     * Host for all follow-up dialogs and loading indicators; each follow-up is shown only while
     * this fragment is resumed, otherwise that step is skipped.
     */
    public androidx.fragment.app.Fragment parentFragment;
    /**
     * Assigned in each task's onPreExecute and dismissed in its onPostExecute.
     */
    public AlertDialog mProgressDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The popup background is applied to the dialog before it is first shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        UIPopupHelperKt.setPopupBackground(dialog);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_edit_recording, container, false);

        getDialog().setCanceledOnTouchOutside(true);

        optionsList = view.findViewById(R.id.editRecordingOptionsList);

        ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();

        // Title selection: a Recording gets the delete title plus a series-delete message; any
        // other single entity gets the manage label; with only seriesRecording set, the title is
        // the series name. With neither set, no title or message is applied.
        if (recording != null) {
            recordingName = RecordingNamingHelper.getRecordingName(getContext(), recording);

            if (recording instanceof Recording) {
                dialogTitle = getContext().getString(R.string.recordings_delete_dialog_title);
                dialogMessage = getContext().getString(R.string.recordings_series_delete_dialog_message);
            } else
                dialogTitle = getContext().getString(R.string.extended_info_manage_recording_label);

        } else if (seriesRecording != null) {
            dialogTitle = RecordingNamingHelper.getRecordingName(getActivity(), seriesRecording);
        }

        if (dialogTitle != null) {

            // The dialog's own title view is made multi-line so long recording names wrap instead
            // of being cut.
            TextView titleTextView = getDialog().findViewById(R.id.title);
            titleTextView.setSingleLine(false);
            getDialog().setTitle(dialogTitle);
        }

        // A message is set only on the Recording path, so the text view stays hidden for every
        // other entity.
        if (dialogMessage != null) {
            TextView dialogText = view.findViewById(R.id.editRecordingDialogText);
            dialogText.setVisibility(View.VISIBLE);
            dialogText.setSingleLine(false);
            dialogText.setText(dialogMessage);
        }

        // ArrayAdapter renders each option with its toString, so the labels come from
        // RecordingOptionElement.
        ArrayAdapter<RecordingHelper.RecordingOptionElement> adapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.simple_list_item_1);
        adapter.addAll(RecordingHelper.getRecordingOptions(getActivity(), recording, seriesRecording, null));

        optionsList.setAdapter(adapter);

        optionsList.setOnItemClickListener(this);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dismissing here, and again in onPause and onStop, means the options dialog never
        // survives its view or leaving the foreground; optionsList is cleared so the destroyed
        // view is not held.
        dismiss();
        optionsList = null;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        RecordingHelper.RecordingOptionElement option = (RecordingHelper.RecordingOptionElement) adapterView.getItemAtPosition(i);

        // Options are dispatched by the ordinal of their action
        switch (option.action.ordinal()) {
            // Ordinals 0 and 10 to 13 need a PVR and go through executeRecordingAction; 1, 2 and
            // 14 to 18 open a confirmation via cancelRecording; 4 edits, 5 resolves a conflict, 6
            // and 7 toggle protection, and any other ordinal is ignored.
            case 0:
            case 10:
            case 11:
            case 12:
            case 13: {
                executeRecordingAction(option.action);
                break;
            }
            case 1:
            case 2:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                cancelRecording(option.action);
                break;
            }
            case 4: {
                if ((getDialog() != null) && getDialog().isShowing())
                    getDialog().dismiss();

                // An active recording is edited in a ModifyRecordingDialogFragment over
                // parentFragment, and only if that fragment is resumed; otherwise the caller
                // handles the edit through onEditRequested.
                if (recording.isActive()) {
                    if (null != parentFragment && parentFragment.isResumed()) {
                        Fragment fragment = parentFragment;
                        ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
                        ModifyRecordingDialogFragment modifyRecordingDialogFragment = new ModifyRecordingDialogFragment();
                        modifyRecordingDialogFragment.recording = recording;
                        modifyRecordingDialogFragment.event = null;
                        modifyRecordingDialogFragment.targetFragment = fragment;
                        modifyRecordingDialogFragment.show(parentFragment.getFragmentManager(), "modify-recording-dialog");
                    }
                } else if (null != listener) {
                    listener.onEditRequested();
                }
                break;
            }
            case 6: {
                setRecordingProtection(RecordingHelper.Action.PROTECT);
                break;
            }
            case 7: {
                setRecordingProtection(RecordingHelper.Action.UNPROTECT);
                break;
            }
            // The listener is handed to the resolve dialog, which reports the outcome once the
            // conflict is resolved.
            case 5: {
                if ((getDialog() != null) && getDialog().isShowing())
                    getDialog().dismiss();

                if ((null != parentFragment) && parentFragment.isResumed()) {
                    Fragment fragment = parentFragment;
                    ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
                    ResolveConflictDialogFragment resolveConflictDialogFragment = new ResolveConflictDialogFragment();
                    resolveConflictDialogFragment.recording = recording;
                    resolveConflictDialogFragment.targetFragment = fragment;
                    resolveConflictDialogFragment.listener = listener;
                    resolveConflictDialogFragment.show(parentFragment.getParentFragmentManager(), "resolve-recording-dialog");
                    UIPopupHelperKt.setPopupBackground(resolveConflictDialogFragment.getDialog());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A null PVR from getPvr skips the pending-action replay.
        PVR pvr = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();

        // The class must equal NPVR exactly, so a subclass of it does not trigger the replay.
        if (pvr != null && NPVR.class.equals(pvr.getClass())) {
            // With a series set and recording's statusCode equal to 2, only DELETE_SERIES is
            // replayed; the other pending actions are checked only when this condition is false.
            // recording is dereferenced here whenever seriesRecording is non-null.
            if ((seriesRecording != null) && recording.statusCode == 2) {
                if (pendingAction == RecordingHelper.Action.DELETE_SERIES) {
                    cancelRecording(RecordingHelper.Action.DELETE_SERIES);
                }
            } else if (pendingAction == RecordingHelper.Action.DELETE) {
                cancelRecording(pendingAction);
            } else if (pendingAction == RecordingHelper.Action.CANCEL) {
                // A pending CANCEL reopens the confirmation as DELETE, so both the dialog text and
                // the action reported to listener are those of DELETE.
                cancelRecording(RecordingHelper.Action.DELETE);
            } else if (pendingAction == RecordingHelper.Action.STOP_PERIODIC) {
                cancelRecording(RecordingHelper.Action.STOP_PERIODIC);
            }
        }

        ArrayList<RecordingHelper.RecordingOptionElement> options = RecordingHelper.getRecordingOptions(getActivity(), recording, seriesRecording, null);

        // When the recomputed list has exactly one option and it is RECORD or RESCHEDULE, that
        // action runs at once without a tap; with two or more options nothing runs automatically.
        if (options.size() == 1 && options.get(0).action.equals(RecordingHelper.Action.RECORD)) {
            executeRecordingAction(RecordingHelper.Action.RECORD);
        }
        if (options.size() == 1 && options.get(0).action.equals(RecordingHelper.Action.RESCHEDULE))
            executeRecordingAction(RecordingHelper.Action.RESCHEDULE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dismiss();
    }

    /**
     * Builds and shows a confirmation for a stop or delete action. No confirmation appears when
     * parentFragment is not resumed, or when no case finds the entity it needs.
     */
    public final void cancelRecording(RecordingHelper.Action action) {
        String dialogMessage = null;
        CancelRecordingDialogFragment cancelRecordingDialogFragment = null;

        if ((getDialog() != null) && getDialog().isShowing())
            getDialog().dismiss();

        if ((parentFragment != null) && parentFragment.isResumed()) {

            // A case without the entity it needs falls through to the next one
            switch (action.ordinal()) {
                // Example: action 1 with recording null and seriesRecording set falls through case
                // 2 into case 14/15, which confirms stopping the series while still reporting
                // action 1 to the listener.
                case 1: {
                    if (recording != null) {
                        dialogMessage = String.format(getResources().getString(R.string.message_stop_record), recordingName);
                        cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, recording, dialogMessage, action);
                        break;
                    }
                }
                case 2: {
                    if (recording != null) {
                        dialogMessage = String.format(getResources().getString(R.string.message_delete_record), recordingName);
                        cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, recording, dialogMessage, action);
                        break;
                    }
                }
                case 14:
                case 15: {
                    // The series entity takes precedence; a LinkedRecordingParent recording is the
                    // fallback, and with neither present no confirmation is built.
                    if (seriesRecording != null) {
                        dialogMessage = getResources().getString(R.string.message_stop_record_series);
                        dialogMessage = String.format(dialogMessage, RecordingNamingHelper.getRecordingName(getActivity(), seriesRecording));
                        cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, seriesRecording, dialogMessage, action);
                        break;
                    } else if (recording instanceof LinkedRecordingParent) {
                        dialogMessage = getResources().getString(R.string.message_stop_record_series);
                        dialogMessage = String.format(dialogMessage, RecordingNamingHelper.getRecordingName(getActivity(), recording));
                        cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, recording, dialogMessage, action);
                        break;

                    }
                    ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
                    break;
                }
                case 16: {
                    // Unlike the earlier cases, the break sits outside the check, so a missing
                    // series ends here with no dialog instead of falling through.
                    if (seriesRecording != null) {
                        dialogMessage = getString(R.string.message_delete_series);
                        cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, seriesRecording, dialogMessage, action);
                    }
                    break;
                }
                case 17: {
                    // This message is not formatted with a name, and recording is passed without a
                    // null check.
                    dialogMessage = getString(R.string.message_delete_season);
                    cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, recording, dialogMessage, action);
                    break;
                }
                case 18: {
                    // Uses the single-recording delete text, filled with the series name, or with
                    // the linked parent's name when no series is set.
                    if (seriesRecording != null) {
                        dialogMessage = getResources().getString(R.string.message_delete_record);
                        dialogMessage = String.format(dialogMessage, RecordingNamingHelper.getRecordingName(getActivity(), seriesRecording));
                        cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, seriesRecording, dialogMessage, action);
                    } else if (recording instanceof LinkedRecordingParent) {
                        dialogMessage = getResources().getString(R.string.message_delete_record);
                        dialogMessage = String.format(dialogMessage, RecordingNamingHelper.getRecordingName(getActivity(), recording));
                        cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(parentFragment, recording, dialogMessage, action);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        if (cancelRecordingDialogFragment != null) {
            cancelRecordingDialogFragment.show(parentFragment.getFragmentManager(), "cancel-recording-dialog");
            // The callback is attached right after show, and it forwards the outcome tagged with
            // the action originally passed in, which may differ from the case that built the
            // dialog.
            cancelRecordingDialogFragment.listener = new RecordingOptionsDialogFragment$1(this, action);
        }
    }

    public final void setRecordingProtection(RecordingHelper.Action action) {
        if ((getDialog() != null) && getDialog().isShowing())
            getDialog().dismiss();

        // Any action other than PROTECT is sent as an unprotect request.
        SetRecordingProtection setRecordingProtection = new SetRecordingProtection(recording, action.equals(RecordingHelper.Action.PROTECT));
        setRecordingProtection.execute();
    }

    /**
     * Three paths: with a default PVR the action runs directly by ordinal (9 reschedules, 10
     * creates a linked recording); with no default but a non-empty PVR list, a selector asks for
     * one and RecordingOptionsDialogFragment$2 continues; with neither, an error dialog is shown.
     */
    public final void executeRecordingAction(RecordingHelper.Action action) {
        if ((getDialog() != null) && getDialog().isShowing())
            getDialog().dismiss();

        Service deviceService = AndroidIrisInterface.deviceService;
        List<PVR> pvrs = new ArrayList<>();
        // An empty list is the fallback when getPvrs returns null, while getItems may still yield
        // null, which is why the list is null-checked again below.
        if (((DeviceRepository) deviceService).getPvrs() != null) {
            pvrs = ((DeviceRepository) deviceService).getPvrs().getItems();
        }
        PVR pvr = ((DeviceRepository) deviceService).getPvr();

        if (pvr != null) {
            int ordinal = action.ordinal();
            if (ordinal == 0) {
                throw null;
            }
            switch (ordinal) {
                case 9: {
                    new RescheduleRecordingTask().execute();
                    break;
                }
                case 10: {
                    new CreateLinkedRecordingTask(pvr).execute();
                    break;
                }
                case 11:
                    throw null;
                case 12:
                    throw null;
                case 13:
                    throw null;
                default:
                    break;
            }
        } else if (pvrs != null && pvrs.size() > 0) {
            if (parentFragment != null && parentFragment.isResumed()) {
                RecordingOptionsDialogFragment$2 selectorInterface = new RecordingOptionsDialogFragment$2(this, action);

                PVRSelectorFragment pvrSelectorFragment = new PVRSelectorFragment();
                pvrSelectorFragment.listener = selectorInterface;
                pvrSelectorFragment.show(parentFragment.getFragmentManager(), "pvr-selector-fragment");
            }
        } else {
            if ((null != parentFragment) && parentFragment.isResumed()) {
                UIPopupHelperKt.showErrorDialogWithListener(parentFragment.getChildFragmentManager(),
                        R.string.iris_error_my_stuff_without_pvr,
                        R.string.iris_error_my_stuff_without_pvr_code, null);
            }
        }
    }

    /**
     * onActionSucceeded and onActionFailed are called by the cancel confirmation relay and by the
     * protection task; onEditRequested comes from the edit option for a recording that is not
     * active.
     */
    public interface RecordingOptionsDialogFragmentListener {
        void onActionFailed(RecordingHelper.Action action);

        void onActionSucceeded(RecordingHelper.Action action);

        void onEditRequested();
    }

    public interface RecordingListener {
    }

    public class CreateScheduledRecordingTask extends AsyncTask<Void, Void, Result> {
        @Override
        public final Result doInBackground(Void... paramArrays) {
            Application application = AndroidIrisInterface.application;
            RecordingHelper.Action action = pendingAction;
            throw null;
        }

        @Override
        public final void onPostExecute(Result result) {
            throw null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            throw null;
        }
    }

    /**
     * Sends a protect or unprotect request for one entity, choosing the repository call by the
     * entity's runtime type. A type matching none of the three branches leaves the result null,
     * which onPostExecute treats as a failure.
     */
    public class SetRecordingProtection extends AsyncTask<Void, Void, Result> {

        public final RecordingEntity recording;
        public final boolean isProtect;

        public SetRecordingProtection(RecordingEntity recording, boolean isProtect) {
            this.isProtect = isProtect;
            this.recording = recording;
        }

        @Override
        public final Result doInBackground(Void... paramArrays) {
            Result result = null;
            if (recording instanceof Recording) {
                RecordingRepository recordingRepository = (RecordingRepository) AndroidIrisInterface.recordingService;
                result = recordingRepository.setRecordingProtected((Recording) recording, isProtect);
            } else if (recording instanceof ScheduledRecording) {
                RecordingRepository recordingRepository = (RecordingRepository) AndroidIrisInterface.recordingService;
                result = recordingRepository.updateScheduledRecording((ScheduledRecording) recording, isProtect);
            } else if (recording instanceof LinkedRecordingParent) {
                RecordingRepository recordingRepository = (RecordingRepository) AndroidIrisInterface.recordingService;
                List<String> states = new ArrayList<>();
                states.add("pro");
                states.add("wat");
                result = recordingRepository.updateLinkedRecordings((LinkedRecordingParent) recording, states, isProtect);
            }
            return result;
        }

        @Override
        public final void onPostExecute(Result result) {
            super.onPostExecute(result);
            UIPopupHelperKt.dismissDialogIfShowing(mProgressDialog);
            // A null or unsuccessful result sets the fragment's own recording flag to the opposite
            // of the request. Example: a failed PROTECT sets isProtected to false.
            if (result == null || !result.isSuccess())
                RecordingOptionsDialogFragment.this.recording.isProtected = !isProtect;

            // The result dialog needs a resumed parentFragment, but the listener below is notified
            // either way.
            if (null != parentFragment && parentFragment.isResumed()) {
                (isProtect
                        ? RecordingErrorsHelper.getProtectRecordingDialog(result)
                        : RecordingErrorsHelper.getUnprotectRecordingDialog(result))
                        .show(parentFragment.getChildFragmentManager(), null);
            }

            if (null != listener) {
                RecordingHelper.Action protectAction;
                RecordingHelper.Action unprotectAction;

                protectAction = RecordingHelper.Action.PROTECT;
                unprotectAction = RecordingHelper.Action.UNPROTECT;

                // Success requires both a non-null result and isSuccess; every other outcome is
                // reported as a failure of the same action.
                if ((null != result) && result.isSuccess())
                    listener.onActionSucceeded(isProtect ? protectAction : unprotectAction);
                else
                    listener.onActionFailed(isProtect ? protectAction : unprotectAction);
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is shown before the background work starts and is dismissed in
            // onPostExecute whatever the result.
            mProgressDialog = UIPopupHelperKt.showLoadingDialogForFragment(parentFragment);
        }
    }

    public class CreateLinkedRecordingTask extends AsyncTask<Void, Void, Result> {

        public CreateLinkedRecordingTask(PVR pvr) {
        }

        @Override
        public final Result doInBackground(Void... paramArrays) {
            return null;
        }

        @Override
        public final void onPostExecute(Result result) {
            UIPopupHelperKt.dismissDialogIfShowing(mProgressDialog);
            // The outcome dialog is shown only while parentFragment is resumed; this task does not
            // notify the listener.
            if ((null != parentFragment) && parentFragment.isResumed()) {
                RecordingErrorsHelper.getRecordingCreateDialog(parentFragment, result).show(
                        parentFragment.getChildFragmentManager()
                        , null);
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = UIPopupHelperKt.showLoadingDialogForFragment(parentFragment);
        }
    }

    public class RescheduleRecordingTask extends AsyncTask<Void, Void, Result> {

        @Override
        public final Result doInBackground(Void... paramArrays) {
            Result result = null;
            // Work is done only for a schedule-blocked recording: a Recording is stopped and a
            // ScheduledRecording is deleted, and any other case returns null.
            if (null != recording && recording.isScheduleBlocked()) {
                if (recording instanceof Recording) {
                    RecordingRepository recordingRepository = (RecordingRepository) AndroidIrisInterface.recordingService;
                    result = recordingRepository.stopRecording((Recording) recording);
                } else if (recording instanceof ScheduledRecording) {
                    RecordingRepository recordingRepository = (RecordingRepository) AndroidIrisInterface.recordingService;
                    result = recordingRepository.deleteScheduledRecording((ScheduledRecording) recording);
                }
            }
            return result;
        }

        @Override
        public final void onPostExecute(Result result) {
            super.onPostExecute(result);
            UIPopupHelperKt.dismissDialogIfShowing(mProgressDialog);

            if ((null != parentFragment) && parentFragment.isResumed()) {
                // The same creation-result dialog used by CreateLinkedRecordingTask reports the
                // outcome here.
                RecordingErrorsHelper.getRecordingCreateDialog(parentFragment, result).show(
                        parentFragment.getChildFragmentManager()
                        , null);
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = UIPopupHelperKt.showLoadingDialogForFragment(parentFragment);
        }
    }

}
