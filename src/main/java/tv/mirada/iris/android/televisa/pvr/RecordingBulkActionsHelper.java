/*
 * Confirms and runs bulk actions on a list of recordings, with the service calls done on an
 * AsyncTask background thread. Deleting or cancelling goes through a confirmation dialog before a
 * BulkDeleteRecordingsTask starts, while protecting or unprotecting starts a
 * BulkSetRecordingsProtection straight away. Both tasks split the list into LinkedRecordingParent
 * entries and all other entries, make one repository request per non-empty group, and succeed only
 * when every request does. On completion each task closes its loading dialog. If the fragment is
 * resumed it shows a result popup and calls the listener when that popup is dismissed; otherwise
 * it calls the listener at once.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.common.ConfirmDialogFragment;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;

public class RecordingBulkActionsHelper {

    /**
     * Receives the single outcome of one task run, either from the result popup's dismissal
     * callback or directly when the fragment is not resumed.
     */
    public interface OnRecordingActionCompletionListener {
        void onActionSucceeded();
        void onActionFailed();
    }

    public enum Action {
        DELETE,
        CANCEL
    }

    /**
     * Chooses the dialog texts from the action and shows the confirmation. Only a "yes" starts the
     * task, with the same action, listener and list reference. A "no" just dismisses the dialog
     * and never calls the listener.
     */
    public static void confirmAction(final Fragment fragment, final List<? extends RecordingEntity> list, final Action action, final OnRecordingActionCompletionListener listener) {
        String message = null;
        String title = null;

        // There is no default branch, but both enum constants are handled, so title and message
        // are always set here.
        switch (action) {

            case DELETE:
                title = fragment.getString(R.string.recordings_bulk_delete_dialog_title);
                message = fragment.getString(R.string.recordings_bulk_delete_dialog_confirmation);
                break;

            case CANCEL:
                title = fragment.getString(R.string.recordings_bulk_cancel_dialog_title);
                message = fragment.getString(R.string.recordings_bulk_cancel_dialog_confirmation);
                break;

        }

        final ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("confirm-msg", message);
        bundle.putString("confirm-title", title);
        confirmDialog.setArguments(bundle);
        confirmDialog.setArguments(bundle);
        confirmDialog.confirmListener = new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onConfirmed(boolean yes) {
                if (yes) {
                    new BulkDeleteRecordingsTask(fragment, action, listener).execute(list);
                } else {
                    confirmDialog.dismiss();
                }
            }
        };

        confirmDialog.show(fragment.getFragmentManager(), null);
    }

    /**
     * Runs the task with protect set to true and skips confirmation, unlike the delete and cancel
     * path.
     */
    public static void protectRecordings(final Fragment fragment, final ArrayList<? extends RecordingEntity> list, final OnRecordingActionCompletionListener listener) {
        new BulkSetRecordingsProtection(fragment, true, listener).execute(list);
    }

    /**
     * Same as protectRecordings but with protect set to false, so the task shows the unprotect
     * texts.
     */
    public static void unprotectRecordings(final Fragment fragment, final ArrayList<? extends RecordingEntity> list, final OnRecordingActionCompletionListener listener) {
        new BulkSetRecordingsProtection(fragment, false, listener).execute(list);
    }

    public static class BulkSetRecordingsProtection extends AsyncTask<List<? extends RecordingEntity>, Void, Boolean> {

        public final boolean protect;
        public final Fragment fragment;
        public final OnRecordingActionCompletionListener listener;
        public final AlertDialog progressDialog;

        public BulkSetRecordingsProtection(Fragment fragment, boolean protect, OnRecordingActionCompletionListener listener) {
            this.protect = protect;
            this.fragment = fragment;
            this.listener = listener;
            // The loading dialog appears when the task is constructed, before execute, so the task
            // has to be built on the main thread like any other UI call.
            this.progressDialog = UIPopupHelperKt.showLoadingDialogForFragment(fragment);
        }

        @Override
        public final Boolean doInBackground(List<? extends RecordingEntity>[] lists) {

            Service rr = AndroidIrisInterface.recordingService;

            try {

                List<? extends RecordingEntity> recordings = lists[0];
                List<RecordingEntity> nonLinkedRecordings = new ArrayList<>();
                List<LinkedRecordingParent> linkedRecordings = new ArrayList<>();

                // Every entry is cloned before it is sent, so the caller's objects are not the
                // ones passed to the repository. A null entry or a failed clone throws and ends in
                // the catch below.
                for (RecordingEntity r : recordings) {

                    if (r instanceof LinkedRecordingParent) {
                        linkedRecordings.add((LinkedRecordingParent) r.clone());
                    } else {
                        RecordingEntity clonedRecording = ((RecordingEntity) r.clone());
                        nonLinkedRecordings.add(clonedRecording);
                    }
                }

                // An empty non-linked group counts as success without any request. For example, a
                // list holding only linked parents gives result1 = true.
                boolean result1 = nonLinkedRecordings.size() <= 0 || ((RecordingRepository) rr).deleteRecordings(nonLinkedRecordings, protect).isSuccess();

                boolean result2 = true;

                // Linked parents go through a separate update request that carries the fixed tag
                // list and the protect flag.
                if (linkedRecordings.size() > 0) {

                    ArrayList<String> tags = new ArrayList<>();
                    tags.add("pro");
                    tags.add("wat");

                    result2 = ((RecordingRepository) rr).updateRecordings(linkedRecordings, tags, protect).isSuccess();
                }

                // Both groups must succeed. If the non-linked request succeeds and the linked one
                // fails, the result is false, and nothing here undoes the request that succeeded.
                return result1 && result2;

            } catch (Exception ex) {
                // Any exception, including a failed cast of the service to RecordingRepository,
                // makes the task report false.
                ex.printStackTrace();
            }

            return false;
        }

        @Override
        public final void onPostExecute(Boolean done) {

            super.onPostExecute(done);

            UIPopupHelperKt.dismissDialogIfShowing(progressDialog);

            // The popup is shown only while the fragment is resumed, because it goes through the
            // fragment's child fragment manager.
            if (fragment.isResumed()) {

                Integer message;
                Integer title;

                // A success popup has no title and only a message. A failure popup takes both its
                // message and its title from the error string pair for the chosen direction.
                if (protect) {

                    if (done != null && done) {
                        message = R.string.recordings_bulk_protect_dialog_success;
                        title = null;
                    } else {
                        message = R.string.iris_error_pvr_protect_recordings_bulk;
                        title = R.string.iris_error_pvr_protect_recordings_bulk_code;
                    }

                } else {

                    if (done != null && done) {
                        message = R.string.recordings_bulk_unprotect_dialog_success;
                        title = null;
                    } else {
                        message = R.string.iris_error_pvr_unprotect_recordings_bulk;
                        title = R.string.iris_error_pvr_unprotect_recordings_bulk_code;
                    }
                }

                // The Boolean is copied into an effectively final primitive so the lambda can
                // capture it, with null counted as failure.
                final boolean finalDone = done != null && done;

                UIPopupHelperKt.showErrorDialogWithListener(fragment.getChildFragmentManager(), message, title, () -> {
                        if (listener != null) {
                            if (finalDone) {
                                listener.onActionSucceeded();
                            } else {
                                listener.onActionFailed();
                            }
                        }
                });

            }

            // Listener fires here only when the fragment is not resumed; otherwise it is called
            // when the popup is dismissed.
            if (listener != null && !fragment.isResumed()) {
                if (done != null && done) {
                    listener.onActionSucceeded();
                } else {
                    listener.onActionFailed();
                }
            }
        }
    }


    /**
     * Unlike the protection task, this task passes the caller's own entries without cloning them
     * and has no exception handling around the repository calls.
     */
    public static class BulkDeleteRecordingsTask extends AsyncTask<List<? extends RecordingEntity>, Void, Boolean> {

        public final Fragment fragment;
        public final AlertDialog progressDialog;
        public final OnRecordingActionCompletionListener listener;
        public final Action action;

        public BulkDeleteRecordingsTask(Fragment fragment, Action action, OnRecordingActionCompletionListener listener) {
            this.fragment = fragment;
            this.progressDialog = UIPopupHelperKt.showLoadingDialogForFragment(fragment);
            this.action = action;
            this.listener = listener;
        }

        @SafeVarargs
        @Override
        public final Boolean doInBackground(List<? extends RecordingEntity>... params) {

            // Both flags are always overwritten below before they are read.
            boolean result1 = false;
            boolean result2 = false;

            Service service = AndroidIrisInterface.recordingService;

            List<? extends RecordingEntity> list = params[0];

            List<RecordingEntity> nonLinked = new ArrayList<>();
            List<LinkedRecordingParent> linked = new ArrayList<>();

            for (RecordingEntity r : list) {
                if (r instanceof LinkedRecordingParent) {
                    linked.add((LinkedRecordingParent) r);
                } else {
                    nonLinked.add(r);
                }
            }

            boolean result;

            // As in the protection task, an empty non-linked group is treated as success without a
            // request.
            if (nonLinked.size() > 0) {
                result = ((RecordingRepository) service).unlockRecordings(nonLinked).isSuccess();
            } else {
                result = true;
            }

            result1 = result;

            // LINKED RECORDINGS
            if (linked.size() > 0) {

                Result r = null;

                // The request used for linked parents depends on the action. If r stays null, the
                // linked group counts as failed.
                switch (action) {

                    case DELETE:

                        r = ((RecordingRepository) service).lockRecordings(linked);

                        break;

                    case CANCEL:

                        // Each linked parent is marked inactive and relinked one by one. The
                        // first failing Result is kept, so a later success does not hide an
                        // earlier failure.
                        for (LinkedRecordingParent ro : linked) {
                            // This changes the caller's object, so the list held by the fragment
                            // sees isActive as FALSE even when the request fails.
                            ro.isActive = Boolean.FALSE;
                            Result res = ((RecordingRepository) service).linkRecordingsToParent(ro, null);
                            if (r == null || r.isSuccess()) {
                                r = res;
                            }
                        }

                        break;
                }

                // For CANCEL with three parents whose results are success, failure, success, r
                // keeps the failure, so result becomes false.
                result = r != null && r.isSuccess();
            }

            result2 = result;

            // True only when both the non-linked and the linked groups succeeded, and an empty
            // group counts as succeeded.
            return result1 && result2;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            UIPopupHelperKt.dismissDialogIfShowing(progressDialog);
            if (fragment.isResumed()) {

                Integer title = null;
                Integer message = null;

                // A failure shows the same delete error strings for both DELETE and CANCEL, while
                // a success picks its message by action and shows no title.
                if (result == null || !result) {
                    message = R.string.iris_error_pvr_delete_recordings_bulk;
                    title = R.string.iris_error_pvr_delete_recordings_bulk_code;
                } else {

                    switch (action) {

                        case DELETE:
                            message = R.string.recordings_bulk_delete_dialog_success;
                            break;

                        case CANCEL:
                            message = R.string.recordings_bulk_cancel_dialog_success;
                            break;
                    }
                }

                // Captured for the popup callback, with a null result treated as failure.
                final boolean r = result != null && result;

                UIPopupHelperKt.showErrorDialogWithListener(fragment.getChildFragmentManager(), message, title, () -> {
                        if (listener != null) {
                            if (r) {
                                listener.onActionSucceeded();
                            } else {
                                listener.onActionFailed();
                            }
                        }
                });

            } else {

                // When the fragment is not resumed, no popup is shown and the listener is told the
                // outcome immediately.
                if (listener != null) {
                    if (result != null && result) {
                        listener.onActionSucceeded();
                    } else {
                        listener.onActionFailed();
                    }
                }
            }
        }
    }
}
