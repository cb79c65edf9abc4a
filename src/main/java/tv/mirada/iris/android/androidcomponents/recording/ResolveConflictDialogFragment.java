/*
 * Shows the recordings that clash with one recording and lets the user cancel any of them. The
 * caller sets the recording, target fragment and listener fields before showing the dialog. Once
 * the views exist, onCreateView starts GetConflictParticipantsTask. That task passes the recording
 * to the repository on a worker thread, reads the participant ids off the returned recording, and
 * looks each id up in the full recording list for the adapter. Cancelling a row opens a
 * CancelRecordingDialogFragment whose callbacks run the lookup again through reload. The dialog
 * closes when the network drops or no participants are left.
 */
package tv.mirada.iris.android.androidcomponents.recording;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.RecordingList;
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.shared.util.TimeUtil;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.domain.network.NetworkMonitor;

public class ResolveConflictDialogFragment extends AppCompatDialogFragment implements NetworkMonitor.Listener {
    /**
     * Held for the fragment's lifetime; the dialog registers in onCreateView and unregisters in
     * onDestroyView, so callbacks only arrive while the views exist.
     */
    public final NetworkMonitor networkMonitor = Assemblers.getNetworkMonitor();

    /**
     * Must be set before the dialog is created; onCreate closes the dialog at once if it is still
     * null.
     */
    public RecordingEntity recording;
    public ConflictRecordingArrayAdapter adapter;
    public ListView conflictList;
    public ProgressBar spinner;
    public TextView noConflictsText, connectionErrorText;
    /**
     * Hosts the cancel dialog. Cancel buttons do nothing unless this fragment is set and resumed.
     */
    public Fragment targetFragment;
    /**
     * Told which action succeeded after a row is cancelled. It is called without a null check, so
     * it must be set before any cancel can succeed.
     */
    public RecordingOptionsDialogFragment.RecordingOptionsDialogFragmentListener listener;

    /**
     * Clears the list and runs the lookup again with the spinner showing. It is skipped when the
     * views are gone, which is the state between onDestroyView and the next onCreateView.
     */
    public static void reload(ResolveConflictDialogFragment fragment) {
        if (fragment.spinner != null && fragment.conflictList != null && fragment.noConflictsText != null) {
            fragment.adapter.clear();
            fragment.noConflictsText.setVisibility(View.GONE);
            fragment.spinner.setVisibility(View.VISIBLE);
            fragment.new GetConflictParticipantsTask().execute();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recording is kept in a field, so a dialog recreated by the system has none and closes.
        if (recording == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        UIPopupHelperKt.setPopupBackground(dialog);
        return dialog;
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_resolve_conflict, container, false);
        getDialog().setTitle(getResources().getString(R.string.button_text_resolve_conflict));

        spinner = view.findViewById(R.id.dialog_resolve_conflict_spinner);
        conflictList = view.findViewById(R.id.conflictRecordingList);
        noConflictsText = view.findViewById(R.id.noConfictsText);
        connectionErrorText = view.findViewById(R.id.generic_connection_error);
        // The adapter owns this list from here on. It starts empty and is refilled only in
        // GetConflictParticipantsTask.onPostExecute.
        ArrayList<RecordingEntity> recordings = new ArrayList<>();
        adapter = new ConflictRecordingArrayAdapter(getActivity(), recordings);
        conflictList.setAdapter(adapter);
        spinner.setVisibility(View.VISIBLE);
        // Registered only after the views are bound, because onNetworkChanged may dismiss the
        // dialog.
        networkMonitor.addListener(this);
        // The lookup starts once the recording is handed in and the views that show its result exist.
        new GetConflictParticipantsTask().execute();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Nulling the views is what the null checks in reload and onPostExecute rely on, so a
        // lookup that finishes after the view is destroyed leaves the UI alone.
        spinner = null;
        conflictList = null;
        noConflictsText = null;
        connectionErrorText = null;
        networkMonitor.removeListener(this);
    }

    @Override
    public final void onNetworkChanged() {
        // Only a lost connection is acted on; when the connection comes back, nothing happens.
        if (!networkMonitor.isConnected() && isResumed() && getActivity() != null) {
            // The dismiss is posted to the UI thread, so the resumed state is checked again inside
            // the runnable. The fragment may have paused or detached between posting and running.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (isResumed() && getActivity() != null) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Rows are conflicting recordings. Every position reports the same header id, so all rows fall
     * under a single header dated from the dialog's recording.
     */
    public class ConflictRecordingArrayAdapter extends ArrayAdapter<RecordingEntity> implements StickyGridHeadersSimpleAdapter {

        private static final int LAYOUT_ID = R.layout.element_dialog_resolve_conflict;

        /**
         * getView inflates LAYOUT_ID itself, so the layout passed here is not what rows are built
         * from.
         */
        public ConflictRecordingArrayAdapter(FragmentActivity context, ArrayList<RecordingEntity> bookmarks) {
            super(context, R.layout.episode_list_item, bookmarks);
        }

        /**
         * Uses the dialog's recording start time in milliseconds, not the row's, which is why
         * every position gets the same id.
         */
        @Override
        public final long getHeaderId(int position) {
            return recording.getStart().getTime();
        }

        @Override
        public final View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.resolve_conflict_group, parent, false);
            }

            TextView dayText = convertView.findViewById(R.id.textViewConflictTitle);

            String baseDate = convertView.getContext().getResources().getString(R.string.label_conflict_events);
            // Without a recording the header shows the raw label, with no date put in.
            if (recording != null) {
                dayText.setText(String.format(baseDate, TimeUtil.formatDate(recording.getStart())));
            } else {
                dayText.setText(baseDate);
            }

            return convertView;
        }

        @Override
        public final View getView(final int i, View convertView, ViewGroup parent) {

            ConflictRecordingViewHolder holder;
            RecordingEntity conflict = getItem(i);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(LAYOUT_ID, parent, false);
                holder = new ConflictRecordingViewHolder();

                holder.nameText = convertView.findViewById(R.id.textViewRecordingName);
                holder.hourText = convertView.findViewById(R.id.textViewRecordingHour);
                holder.cancelButton = convertView.findViewById(R.id.cancelRecordingButton);

                convertView.setTag(holder);
            } else {
                holder = (ConflictRecordingViewHolder) convertView.getTag();
            }

            // The listener is set again on every bind because rows are recycled. Position i is
            // captured at bind time and read from the adapter when the button is clicked.
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (targetFragment != null && targetFragment.isResumed()) {
                        String cancelMessageText = getResources().getString(R.string.message_cancel_record);
                        CancelRecordingDialogFragment cancelRecordingDialogFragment = null;
                        // A ScheduledRecording is deleted, and any other entry is stopped. Only
                        // ScheduledRecording and Recording get a dialog, so other entity types
                        // fall through and no dialog is shown.
                        final RecordingHelper.Action action = adapter.getItem(i) instanceof ScheduledRecording ? RecordingHelper.Action.DELETE : RecordingHelper.Action.STOP;
                        if (adapter.getItem(i) instanceof ScheduledRecording) {
                            cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(targetFragment, adapter.getItem(i), cancelMessageText, RecordingHelper.Action.DELETE);
                        } else if (adapter.getItem(i) instanceof Recording) {
                            cancelRecordingDialogFragment = CancelRecordingDialogFragment.newInstance(targetFragment, adapter.getItem(i), cancelMessageText, RecordingHelper.Action.STOP);
                        }
                        if (cancelRecordingDialogFragment != null) {
                            cancelRecordingDialogFragment.listener = new CancelRecordingDialogFragment.CancelRecordingDialogFragmentListener() {
                                @Override
                                public final void onRemoveFailed() {
                                    // A failed removal still reloads, so the list reflects
                                    // whatever the repository now holds.
                                    reload(ResolveConflictDialogFragment.this);
                                }

                                @Override
                                public final void onRemoveSucceeded() {
                                    // After the reload the listener gets the same action that was
                                    // chosen for the dialog, DELETE or STOP.
                                    reload(ResolveConflictDialogFragment.this);
                                    listener.onActionSucceeded(action);
                                }
                            };
                            // The dialog is shown on the target fragment's manager, not this
                            // dialog's, so it belongs to the host screen.
                            cancelRecordingDialogFragment.show(targetFragment.getFragmentManager(), "cancel-recording-dialog");
                        }
                    }
                }
            });


            // The time is cleared when either end is missing, so a recycled row never keeps the
            // previous row's time range.
            if (conflict != null && conflict.getStart() != null && conflict.getEnd() != null) {
                String time = TimeUtil.formatDateRange(conflict.getStart(), conflict.getEnd());

                holder.hourText.setText(time);
            } else {
                holder.hourText.setText("");
            }

            // Find the name to display
            String recordingName = RecordingNamingHelper.getRecordingName(getActivity(), conflict);
            holder.nameText.setText(recordingName);

            return convertView;
        }

        public class ConflictRecordingViewHolder {
            public TextView nameText;
            public TextView hourText;
            public ImageView cancelButton;
        }
    }

    /**
     * Its parameter list is declared but never read; everything comes from the enclosing
     * fragment's recording field.
     */
    public class GetConflictParticipantsTask extends AsyncTask<ArrayList<Integer>, Void, Result<?, RecordingList>> {

        @SafeVarargs
        @Override
        public final Result<?, RecordingList> doInBackground(ArrayList<Integer>... params) {
            // Runs on the worker thread. The returned Result is cast to carry a RecordingList, and
            // onPostExecute reads that list's first recording.
            return (Result<?, RecordingList>) ((RecordingRepository) AndroidIrisInterface.recordingService).removeRecordingEntity(recording);
        }

        @Override
        public final void onPostExecute(Result<?, RecordingList> result) {
            super.onPostExecute(result);
            List<RecordingEntity> conflictRecordings = new ArrayList<>();
            if (result != null && result.getData() != null) {
                // The first recording in the returned list is taken as the updated copy of the
                // dialog's recording, carrying the current participant ids.
                RecordingEntity updatedRecording = result.getData().recordings.get(0);

                // Collect the recordings taking part in the conflict
                if (updatedRecording.recordingConflictParticipantsIds != null) {
                    for (Object id : updatedRecording.recordingConflictParticipantsIds) {
                        // Each id is cast to Integer and looked up in the full recording list. Ids
                        // with no match are skipped, so three ids with one unknown give two rows.
                        RecordingEntity conflict = ((RecordingRepository) AndroidIrisInterface.recordingService).getAllRecordings().findById((Integer) id);
                        if (conflict != null) {
                            conflictRecordings.add(conflict);
                        }
                    }
                }

                // This runs only while the views exist. The method returns either way, so a
                // successful result never falls through to the connection-error branch.
                if (spinner != null && conflictList != null && noConflictsText != null && connectionErrorText != null) {
                    adapter.clear();
                    if (!conflictRecordings.isEmpty()) {
                        adapter.addAll(conflictRecordings);
                        noConflictsText.setVisibility(View.GONE);
                        connectionErrorText.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);
                    } else {
                        // An empty participant list hides both messages and the spinner, then
                        // closes the dialog. For example, cancelling the last clashing recording
                        // triggers reload, which finds zero participants and dismisses.
                        connectionErrorText.setVisibility(View.GONE);
                        noConflictsText.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        // Allows state loss because this callback can arrive after the activity
                        // has saved its state.
                        dismissAllowingStateLoss();
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            }

            // Reached when the result or its data is null. The list is emptied and the connection
            // error is shown in place of the spinner.
            if (spinner != null && conflictList != null && noConflictsText != null && connectionErrorText != null) {
                adapter.clear();
                noConflictsText.setVisibility(View.GONE);
                connectionErrorText.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
