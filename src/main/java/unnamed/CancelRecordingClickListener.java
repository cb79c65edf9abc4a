/*
 * Opens a dialog carrying the cancel-record message for the adapter item at a fixed position, but
 * only while the host fragment exists and is resumed. The dialog mode depends on whether the item
 * is a ScheduledRecord or a Recording; any other item opens nothing.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

public final class CancelRecordingClickListener implements View.OnClickListener {
    public final int position;
    public final RecordingListHost listHost;

    public CancelRecordingClickListener(RecordingListHost recordingListHost, int n) {
        this.listHost = recordingListHost;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        RecordingListHost recordingListHost = this.listHost;
        Fragment fragment = recordingListHost.dialog.hostFragment;
        // Clicks that arrive while the fragment is null or not resumed are ignored.
        if (fragment != null &&
                fragment.isResumed()) {
            ResumableDialog resumableDialog = recordingListHost.dialog;
            String string2 = resumableDialog.getResources().getString(R.string.message_cancel_record);
            ArrayAdapter arrayAdapter = resumableDialog.adapter;
            int n = this.position;
            ContentItem4 contentItem4 = (ContentItem4) arrayAdapter.getItem(n);
            RecordingDialog recordingDialog = null;
            // ScheduledRecord is checked first and gets mode 3, and a Recording gets mode 2. In
            // both cases the item is read again at the same position and passed to the dialog.
            if (contentItem4 instanceof ScheduledRecord) {
                ContentItem4 item = (ContentItem4) resumableDialog.adapter.getItem(n);
                recordingDialog = RecordingDialog.newInstance(resumableDialog.hostFragment, item, string2,
                        3);
            } else if (contentItem4 instanceof Recording) {
                ContentItem4 item = (ContentItem4) resumableDialog.adapter.getItem(n);
                recordingDialog = RecordingDialog.newInstance(resumableDialog.hostFragment, item, string2,
                        2);
            }
            if (recordingDialog != null) {
                // The dialog's listener is an Analytics2 that wraps this click listener, and the
                // dialog is shown under a fixed fragment tag.
                recordingDialog.listener = new Analytics2(this, 22);
                recordingDialog.show(resumableDialog.hostFragment.getFragmentManager(),
                        "cancel-recording-dialog");
            }
        }
    }
}
