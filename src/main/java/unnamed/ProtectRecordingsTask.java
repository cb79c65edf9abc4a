/*
 * Sets or clears protection on a batch of recordings away from the UI thread. The constructor
 * shows a progress dialog at once. doInBackground splits the input into schedules and other
 * recordings and sends each non-empty group to the timeshift service in its own request.
 * onPostExecute dismisses the dialog, shows a result message only while the fragment is resumed,
 * and then reports the combined outcome to the optional listener.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProtectRecordingsTask extends AsyncTask<List<? extends RecordingEntity>, Void, Boolean> {
    public final boolean protect;
    public final Fragment fragment;
    public final ResultListener2 listener;
    public final AppAlertDialog loadingIndicator;

    public ProtectRecordingsTask(Fragment fragment, boolean protect, ResultListener2 listener) {
        this.protect = protect;
        this.fragment = fragment;
        this.listener = listener;
        // The dialog is shown as soon as the task is built, and only onPostExecute dismisses it.
        this.loadingIndicator = DialogHelper.showProgressDialog(fragment);
    }

    @Override
    public final Boolean doInBackground(List<? extends RecordingEntity>[] params) {
        ServiceBase service = IrisRuntime.timeshiftService;

        try {
            // Only the first list passed to execute is read; a missing or null list throws, and
            // the catch turns that into false.
            List recordingsSchedules = params[0];
            ArrayList recordings = new ArrayList();
            ArrayList list = new ArrayList();
            Iterator iterator = recordingsSchedules.iterator();

            // Schedules and plain recordings are sent in separate requests
            RecordingEntity recording;
            while(iterator.hasNext()) {
                recording = (RecordingEntity)iterator.next();
                // RecordingSchedule entries go to list and every other entry to recordings, each
                // added as a clone.
                if (recording instanceof RecordingSchedule) {
                    list.add((RecordingSchedule)recording.clone());
                } else {
                    recordings.add((RecordingEntity)recording.clone());
                }
            }

            // An empty group counts as success, so an empty input returns true without any service
            // call.
            boolean status1 = true;
            if (recordings.size() > 0) {
                status1 = ((AppState)service).setRecordingsProtected(recordings, this.protect).isSuccess();
            }

            boolean status2 = true;
            if (list.size() > 0) {
                ArrayList subsystems = new ArrayList();
                subsystems.add("pro");
                subsystems.add("wat");
                // Schedules also carry a fixed pair of subsystem codes besides the protect flag.
                status2 = ((AppState)service).setSchedulesProtected(list, subsystems, this.protect).isSuccess();
            }

            // Both requests must succeed; for example, recordings succeeding while schedules fail
            // gives false.
            return status1 && status2;
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        DialogHelper.dismissDialog(this.loadingIndicator);
        Fragment fragment = this.fragment;
        // When the fragment is not resumed no message is shown, but the listener below is still
        // notified.
        if (fragment.isResumed()) {
            Integer message1;
            Integer message2;
            if (this.protect) {
                // A null result counts as failure; failure shows a message plus a code string,
                // success only a message.
                if (success == null || !success) {
                    message1 = R.string.iris_error_pvr_protect_recordings_bulk;
                    message2 = R.string.iris_error_pvr_protect_recordings_bulk_code;
                } else {
                    message1 = R.string.recordings_bulk_protect_dialog_success;
                    message2 = null;
                }
            } else {
                if (success != null && success) {
                    message1 = R.string.recordings_bulk_unprotect_dialog_success;
                    message2 = null;
                } else {
                    message1 = R.string.iris_error_pvr_unprotect_recordings_bulk;
                    message2 = R.string.iris_error_pvr_unprotect_recordings_bulk_code;
                }
            }

            boolean sucesss = false;
            if(success != null && success){
                sucesss = true;
            }
            // The callback gets the result as a primitive flag, with null mapped to false.
            DialogHelper.showMessageDialog(fragment.getChildFragmentManager(), message1, message2, new ProtectResultCallback(this,sucesss,1));
        }

        ResultListener2 listener = this.listener;
        // The listener is optional and is called after any message dialog is shown.
        if (listener != null) {
            if (success != null && success) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }
}
