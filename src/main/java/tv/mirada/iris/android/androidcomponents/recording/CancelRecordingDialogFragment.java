/*
 * Asks the user to confirm a recording action and, on confirmation, runs it against the recording
 * repository in a background task. newInstance stores the recording, action and host fragment in
 * fields and puts the content title in the arguments. onCreateDialog builds an alert whose title
 * depends on the action's ordinal. Pressing yes starts RemoveRecordingTask and closes the dialog
 * at once, so the outcome goes through the host fragment and the listener, not this dialog. The
 * task shows a loading dialog for the host and picks the repository call by the same ordinal in
 * doInBackground. It then hides the loading dialog, shows a result dialog and calls the listener.
 */
package tv.mirada.iris.android.androidcomponents.recording;

import android.content.DialogInterface;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.RecordingErrorsHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;

import unnamed.PropertyFactory;

/**
 * Dialog asking the user to confirm cancelling, stopping or deleting a recording.
 * On confirmation the action runs in the background and the dialog is dismissed.
 */
public class CancelRecordingDialogFragment extends AppCompatDialogFragment
{
    /**
     * Changed in place by the task (isActive) before being sent to the repository.
     */
    public RecordingEntity recording;
    public RecordingHelper.Action action;
    /**
     * Owner of the loading and result dialogs; they are shown through it because this dialog is
     * already dismissed when the task finishes.
     */
    public Fragment hostFragment;
    
    /**
     * Set in onPreExecute and dismissed in onPostExecute.
     */
    public AlertDialog progressDialog;
    /**
     * Optional and set by the caller; when null, the task's outcome is not reported.
     */
    public CancelRecordingDialogFragmentListener listener;

    /**
     * Exactly one of these is called per finished task, and only when a listener is set.
     */
    public interface CancelRecordingDialogFragmentListener
    {
        void onRemoveSucceeded();

        void onRemoveFailed();
    }

    /**
     * The recording, action and host are kept in fields, not the bundle, so they are lost if the
     * fragment is recreated by the system; onCreate then closes the dialog.
     */
    public static CancelRecordingDialogFragment newInstance(final Fragment hostFragment,
                                                            final RecordingEntity recording,
                                                            final String contentTitle,
                                                            final RecordingHelper.Action action)
    {
        Bundle args = PropertyFactory.createBundle("content-title", contentTitle);
        args.putLong("recording-id", recording.recordingId);
        CancelRecordingDialogFragment instance = new CancelRecordingDialogFragment();
        instance.setArguments(args);
        instance.recording = recording;
        instance.action = action;
        instance.hostFragment = hostFragment;
        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (action == null)
        {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // getArguments() is non-null here because newInstance always sets a bundle.
        final String contentTitle = this.getArguments().getString("content-title");

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.recordings_delete_dialog_title);
        // The message is the content title.
        builder.setMessage(contentTitle);

        // cases are ordinals of RecordingHelper.Action
        switch (action.ordinal())
        {
        // Ordinal 1 gets the cancel title; the task for this ordinal marks the recording inactive
        // rather than deleting it.
        case 1:
            builder.setTitle(R.string.recordings_cancel_dialog_title);

            break;

        // Ordinals 14 and 15 share the series title; every other ordinal falls to the delete
        // title.
        case 14:
        case 15:
            builder.setTitle(R.string.recordings_cancel_series_dialog_title);

            break;

        default:
            builder.setTitle(R.string.recordings_delete_dialog_title);
            break;
        }

        // A null listener still lets AlertDialog dismiss on click; the yes behaviour is installed
        // in onShow by replacing the button's own click listener.
        builder.setPositiveButton(this.getActivity().getResources().getString(R.string.yes), null);
        builder.setNegativeButton(this.getActivity().getResources().getString(R.string.no),
                new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (CancelRecordingDialogFragment.this.getDialog() != null) {
                            CancelRecordingDialogFragment.this.getDialog().dismiss();
                        }

                    }
                }
        );
        final AlertDialog dialog = builder.create();
        UIPopupHelperKt.setPopupBackground(dialog);
        // The title bar must be removed before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog closes it without running the action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener()
                {
                    public void onShow(DialogInterface dialogInterface)
                    {
                        // Button -1 is DialogInterface.BUTTON_POSITIVE; AlertDialog creates its
                        // buttons only when shown, so the lookup waits for onShow.
                        dialog.getButton(-1).setOnClickListener(
                                new View.OnClickListener()
                                {
                                    public void onClick(View view)
                                    {
                                        // The task uses this fragment's fields, not its dialog, so
                                        // dismissing right after starting it does not stop it.
                                        new RemoveRecordingTask().execute(new Void[0]);
                                        if (CancelRecordingDialogFragment.this.getDialog() != null) {
                                            CancelRecordingDialogFragment.this.getDialog().dismiss();
                                        }

                                    }
                                }
                        );
                    }
                }
        );
        UIPopupHelperKt.setPopupBackground(dialog);
        return dialog;
    }

    /**
     * Inner non-static class, so it reads recording, action, hostFragment and listener from the
     * enclosing fragment.
     */
    public class RemoveRecordingTask extends AsyncTask<Void, Integer, Result>
    {
        @Override
        public final void onPreExecute()
        {
            // The loading dialog is attached to the host fragment and kept in progressDialog for
            // onPostExecute to close.
            super.onPreExecute();
            //noinspection deprecation
            progressDialog = UIPopupHelperKt.showLoadingDialogForFragment(hostFragment);
        }

        @Override
        public final Result doInBackground(Void... params)
        {
            // The linked parent is used only by ordinals 16 and 18; when the repository finds none
            // and the recording is itself a parent, the recording is used.
            LinkedRecordingParent parent = ((RecordingRepository) AndroidIrisInterface.recordingService).getLinkedRecordingParent(recording);
            if (parent == null && recording instanceof LinkedRecordingParent)
            {
                parent = (LinkedRecordingParent) recording;
            }

            PVR pvr = (PVR) ((DeviceRepository) AndroidIrisInterface.deviceService).findDeviceById(recording.deviceId);

            // cases are ordinals of RecordingHelper.Action
            switch (action.ordinal())
            {
            // Ordinal 1 deactivates the recording and saves it: a Recording is updated, a
            // ScheduledRecording is rescheduled, and any other type returns null, which is
            // reported as a failure.
            case 1:
                recording.isActive = Boolean.FALSE;
                if (recording instanceof Recording)
                {
                    return ((RecordingRepository) AndroidIrisInterface.recordingService).updateRecording((Recording) recording);
                }
                else if (recording instanceof ScheduledRecording)
                {
                    return ((RecordingRepository) AndroidIrisInterface.recordingService).scheduleRecording((ScheduledRecording) recording);
                }
                else
                {
                    return null;
                }

            case 2:
                if (recording instanceof ScheduledRecording)
                {
                    // An active scheduled recording with a seriesId is deactivated and rescheduled
                    // rather than deleted; an inactive one, or one without a seriesId, is deleted.
                    if (recording.isActive() && ((ScheduledRecording) recording).seriesId != null)
                    {
                        recording.isActive = Boolean.FALSE;
                        return ((RecordingRepository) AndroidIrisInterface.recordingService).scheduleRecording((ScheduledRecording) recording);
                    }
                    else
                    {
                        return ((RecordingRepository) AndroidIrisInterface.recordingService).deleteScheduledRecording((ScheduledRecording) recording);
                    }
                }
                else if (recording instanceof Recording)
                {
                    // A Recording is stopped rather than changed.
                    return ((RecordingRepository) AndroidIrisInterface.recordingService).stopRecording((Recording) recording);
                }
                else if (recording instanceof LinkedRecordingParent)
                {
                    // A linked parent is deactivated and relinked with null.
                    recording.isActive = Boolean.FALSE;
                    return ((RecordingRepository) AndroidIrisInterface.recordingService).linkRecordingsToParent((LinkedRecordingParent) recording, null);
                }

                // Any other type has no call and yields null.
                return null;

            case 14:
            case 15:
                // Ordinals 14 and 15 require recording to be a LinkedRecordingParent; the cast
                // below throws otherwise.
                recording.isActive = Boolean.FALSE;
                return ((RecordingRepository) AndroidIrisInterface.recordingService).linkRecordingsToParent((LinkedRecordingParent) recording, null);

            case 16:
            case 18:
                // Ordinals 16 and 18 delete the parent found above, which may be the recording
                // itself.
                return ((RecordingRepository) AndroidIrisInterface.recordingService).deleteLinkedRecordingParent(parent);

            default:
                // Unlisted ordinals do nothing and give a null result.
                return null;
            }
        }

        @Override
        public final void onPostExecute(Result result)
        {
            super.onPostExecute(result);
            // The loading dialog is closed first, whatever the result.
            UIPopupHelperKt.dismissDialogIfShowing(progressDialog);
            // Showing a DialogFragment after the host has saved its state throws, so the result
            // dialog is shown only while the host is attached and resumed.
            if (CancelRecordingDialogFragment.this.hostFragment != null
                    && CancelRecordingDialogFragment.this.hostFragment.getActivity() != null
                    && CancelRecordingDialogFragment.this.hostFragment.isResumed())
            {
                // The helper gets the possibly null result and the action and builds the dialog
                // shown to the user from them.
                RecordingErrorsHelper.getStopRecordingDialog(result, CancelRecordingDialogFragment.this.action).show(
                        CancelRecordingDialogFragment.this.hostFragment.getParentFragmentManager(), null);
            }

            if (CancelRecordingDialogFragment.this.listener != null)
            {
                // Success needs a non-null result that reports isSuccess; a null result from an
                // unmatched type or ordinal counts as failure.
                if (result != null && result.isSuccess())
                {
                    CancelRecordingDialogFragment.this.listener.onRemoveSucceeded();
                }
                else
                {
                    CancelRecordingDialogFragment.this.listener.onRemoveFailed();
                }
            }

        }
    }
}
