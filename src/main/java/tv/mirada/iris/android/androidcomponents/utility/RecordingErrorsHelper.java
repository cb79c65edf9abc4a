/*
 * Builds the result dialogs for creating, editing, protecting, unprotecting, stopping and deleting
 * recordings. Each public method maps an optional Result to a message, a title resource and a code
 * resource, then returns an ErrorDialogFragment. Every path stores a new
 * ErrorDialogDismissCallback in the static ErrorDialogFragment.dismissCallback before building the
 * dialog, so that field always belongs to the dialog built most recently. Success dialogs get a
 * title and no code, and failure dialogs get a code and no title. The only exception is the
 * no-quota case, whose dialogs carry a title.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError;
import tv.mirada.iris.android.androidinterface.comms.recordings.TvRecord;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment;

import unnamed.ErrorDialogDismissCallback;
import unnamed.SaveLabelListener;

public abstract class RecordingErrorsHelper {

    /**
     * Branches are tested in order, so the first match wins. A past-interval error beats HTTP 400,
     * HTTP 400 beats a conflict, and a conflict beats success. Unlike getEditRecordingDialog, a
     * null result is treated as success here.
     */
    public static ErrorDialogFragment getRecordingCreateDialog(Fragment fragment, Result result) {
        Integer messageId, titleId, codeId;
        String message;
        // The current PVR is read only to supply its serial number to the "with PVR" message
        // variants.
        Device pvr = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
        boolean isMultiple = false;
        try {
            // Any exception from the repository is swallowed, which leaves isMultiple false, so
            // the generic messages without a serial number are used. With two or more PVRs the
            // count is above 1 and the serial-specific variants become eligible.
            isMultiple = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvrs().getAll().size() > 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null && result.getError() == RecordingsError.INTERVAL_PAST_SCHEDULE_NOT_PERIODICAL) {
            messageId = R.string.iris_error_pvr_schedule_recording_past;
            // The serial variant needs more than one PVR and a non-null, non-empty serial. With a
            // single PVR, or an empty serial, the plain message from messageId is shown instead.
            if (isMultiple && pvr != null && pvr.serialNumber != null && pvr.serialNumber.length() > 0) {
                // SI HAY MAS DE UNA PVR SOBRESCRIBO EL MENSAJE CON UNO ESPECIFICO DE PVR.
                message = fragment.getString(R.string.iris_error_pvr_schedule_recording_past_with_pvr, pvr.serialNumber);
            } else {
                message = fragment.getString(messageId);
            }
            titleId = null;
            codeId = R.string.iris_error_pvr_schedule_recording_past_code;
        } else if (result != null && result.getHttpStatus() == 400) {
            message = fragment.getString(R.string.iris_warning_pvr_ongoing_lower_duration);
            titleId = null;
            codeId = R.string.iris_warning_pvr_ongoing_lower_duration_code;
        } else if (result != null && result.getData() != null && ((TvRecord) result.getData()).getConflictDetection() != null) {
            messageId = R.string.iris_warning_rec_scheduled_create_conflict;
            if (isMultiple && pvr != null && pvr.serialNumber != null && pvr.serialNumber.length() > 0) {
                message = fragment.getString(R.string.iris_warning_rec_scheduled_create_conflict_with_pvr, pvr.serialNumber);
            } else {
                message = fragment.getString(messageId);
            }
            titleId = null;
            codeId = R.string.iris_warning_rec_scheduled_create_conflict_code;
        } else if (result == null || result.isSuccess()) {
            messageId = R.string.recordings_create_dialog_success;
            if (isMultiple && pvr != null && pvr.serialNumber != null && pvr.serialNumber.length() > 0) {
                message = fragment.getString(R.string.recordings_create_dialog_success_with_pvr, pvr.serialNumber);
            } else {
                message = fragment.getString(messageId);
            }
            titleId = R.string.recordings_create_dialog_title;
            codeId = null;
        } else if (result.getError() == RecordingsError.NPVR_NO_FREE_QUOTA) {
            if (UseCaseAssembler.createUserFeaturesUseCase().isImpulseSubscriptionEnabled()) {
                final int MESSAGE_RESOURCE = R.string.recordings_not_enough_space_dialog_message;
                final int TITLE_RESOURCE = R.string.recordings_not_enough_space_dialog_title;
                // With impulse active, the dialog comes from getSpaceRecordingError with a cancel
                // button and a listener, and returns early, skipping the dismiss callback set below.
                return getSpaceRecordingError(fragment, MESSAGE_RESOURCE, TITLE_RESOURCE, true);
            } else {
                // Without impulse subscriptions the dialog is built the normal way, with a title
                // and no code or cancel button.
                messageId = R.string.recordings_not_enough_space_impulse_inactive_dialog_message;
                titleId = R.string.recordings_not_enough_space_dialog_title;
                codeId = null;
                message = fragment.getString(messageId);
            }
        } else {
            messageId = R.string.iris_error_pvr_schedule_recording;
            if (isMultiple && pvr != null && pvr.serialNumber != null && pvr.serialNumber.length() > 0) {
                // SI HAY MAS DE UNA PVR SOBRESCRIBO EL MENSAJE CON UNO ESPECIFICO DE PVR.
                message = fragment.getString(R.string.iris_error_pvr_schedule_recording_with_pvr, pvr.serialNumber);
            } else {
                message = fragment.getString(messageId);
            }
            codeId = R.string.iris_error_pvr_schedule_recording_code;
            titleId = null;
        }
        // The dismiss callback is a static field on ErrorDialogFragment, so it must be set immediately
        // before newInstanceWithMessage; each method here overwrites whatever the previous call
        // left in it.
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(29);
        // The first argument is a resource id and the second is already-resolved text. Null
        // titleId or codeId means that part is omitted.
        return ErrorDialogFragment.newInstanceWithMessage(titleId, message, null, codeId);
    }

    /**
     * titleId starts as null and only the success branch assigns it. A null result falls through
     * to the edit error, not to success.
     */
    public static ErrorDialogFragment getEditRecordingDialog(Fragment fragment, Result result) {
        Integer messageId, titleId = null, codeId;
        String message;

        if (result != null && result.getError() == RecordingsError.INTERVAL_PAST_SCHEDULE_NOT_PERIODICAL) {
            messageId = R.string.iris_error_pvr_schedule_recording_past;
            message = fragment.getString(messageId);
            codeId = R.string.iris_error_pvr_schedule_recording_past_code;
        } else if (result != null && result.getHttpStatus() == 400) {
            message = fragment.getString(R.string.iris_warning_pvr_ongoing_lower_duration);
            codeId = R.string.iris_warning_pvr_ongoing_lower_duration_code;
        } else if (result != null && result.getError() == RecordingsError.RECORDING_UPDATED_FROM_ANOTHER_DEVICE) {
            messageId = R.string.iris_warning_concurrent_modification;
            message = fragment.getString(messageId);
            codeId = R.string.iris_warning_concurrent_modification_code;
        } else if (result != null && result.getData() != null && ((TvRecord) result.getData()).getConflictDetection() != null) {
            messageId = R.string.iris_warning_rec_scheduled_create_conflict;
            message = fragment.getString(messageId);
            codeId = R.string.iris_warning_rec_scheduled_create_conflict_code;
        } else if (result != null && result.isSuccess()) {
            messageId = R.string.recordings_modify_dialog_success;
            message = fragment.getString(messageId);
            titleId = R.string.recordings_modify_dialog_title;
            codeId = null;
        } else {
            messageId = R.string.iris_error_pvr_edit_recording;
            codeId = R.string.iris_error_pvr_edit_recording_code;
            message = fragment.getString(messageId);
        }
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(26);
        return ErrorDialogFragment.newInstanceWithMessage(titleId, message, null, codeId);
    }

    /**
     * Uses the resource-id factory, so codeId actually holds the message resource and subCodeId
     * holds the code shown under it. A null result is reported as a protect failure.
     */
    public static ErrorDialogFragment getProtectRecordingDialog(Result result) {
        Integer titleId, codeId, subCodeId;

        if (result != null && result.isSuccess()) {
            titleId = R.string.recordings_protection_dialog_title;
            codeId = R.string.recordings_protection_dialog_success;
            subCodeId = null;
        } else if (result != null && result.getError() == RecordingsError.RECORDING_UPDATED_FROM_ANOTHER_DEVICE) {
            titleId = null;
            codeId = R.string.iris_warning_concurrent_modification;
            subCodeId = R.string.iris_warning_concurrent_modification_code;
        } else {
            titleId = null;
            codeId = R.string.iris_error_pvr_protect_recording;
            subCodeId = R.string.iris_error_pvr_protect_recording_code;
        }
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(24);
        return ErrorDialogFragment.newInstanceWithResIds(titleId, codeId, null, subCodeId);
    }

    /**
     * Same mapping as getProtectRecordingDialog, but with the unprotect success and error strings.
     * It reuses the protection dialog title on success.
     */
    public static ErrorDialogFragment getUnprotectRecordingDialog(Result result) {
        Integer titleId, codeId, subCodeId;

        if (result != null && result.isSuccess()) {
            titleId = R.string.recordings_protection_dialog_title;
            codeId = R.string.recordings_unprotection_dialog_success;
            subCodeId = null;
        } else if (result != null && result.getError() == RecordingsError.RECORDING_UPDATED_FROM_ANOTHER_DEVICE) {
            titleId = null;
            codeId = R.string.iris_warning_concurrent_modification;
            subCodeId = R.string.iris_warning_concurrent_modification_code;
        } else {
            titleId = null;
            codeId = R.string.iris_error_pvr_unprotect_recording;
            subCodeId = R.string.iris_error_pvr_unprotect_recording_code;
        }
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(0);
        return ErrorDialogFragment.newInstanceWithResIds(titleId, codeId, null, subCodeId);
    }

    /**
     * The action only matters on success; failures ignore it. Switching on a null action throws
     * NullPointerException, but only when the result is a success.
     */
    public static ErrorDialogFragment getStopRecordingDialog(Result result, RecordingHelper.Action action) {
        Integer titleId, codeId, subCodeId;

        if (result != null && result.isSuccess()) {
            // This is the default title, which the two delete cases overwrite.
            titleId = R.string.recordings_stop_dialog_title;
            switch (action) {
                // diferentes para borrados
                case DELETE:
                // DELETE falls through into DELETE_SERIES, so both show the same delete title and
                // message.
                case DELETE_SERIES:
                    titleId = R.string.recordings_delete_dialog_title;
                    codeId = R.string.recordings_delete_dialog_success;
                    subCodeId = null;
                    break;
                case STOP_SERIES:
                    codeId = R.string.recordings_stop_series_dialog_success;
                    subCodeId = null;
                    break;
                // Any other action, including a plain stop, shows the single-stop success message
                // under the stop title.
                default:
                    codeId = R.string.recordings_stop_dialog_success;
                    subCodeId = null;
            }
        } else if (result != null && result.getError() == RecordingsError.RECORDING_UPDATED_FROM_ANOTHER_DEVICE) {
            titleId = null;
            codeId = R.string.iris_warning_concurrent_modification;
            subCodeId = R.string.iris_warning_concurrent_modification_code;
        } else {
            titleId = null;
            codeId = R.string.iris_error_pvr_stop_recording;
            subCodeId = R.string.iris_error_pvr_edit_recording_code;
        }
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(25);
        return ErrorDialogFragment.newInstanceWithResIds(titleId, codeId, null, subCodeId);
    }

    /**
     * Needs no Result and always returns the same delete-success dialog.
     */
    public static ErrorDialogFragment getDeleteRecordingsSuccessDialog() {
        Integer titleId = R.string.recordings_delete_dialog_title,
                codeId = R.string.recordings_delete_dialog_success,
                subCodeId = null;
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(27);
        return ErrorDialogFragment.newInstanceWithResIds(titleId, codeId, null, subCodeId);
    }

    /**
     * Builds a fixed delete-failure dialog with no title.
     */
    public static ErrorDialogFragment getDeleteRecordingErrorDialog() {
        Integer codeId = R.string.iris_error_pvr_delete_recording,
                subCodeId = R.string.iris_error_pvr_delete_recording_code;
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(1);
        return ErrorDialogFragment.newInstanceWithResIds(null, codeId, null, subCodeId);
    }

    /**
     * Builds the fragment by hand instead of through a factory so that a listener can be attached
     * and the cancel button controlled. The callback is set first, which keeps the static-field
     * ordering rule. message is a string resource id, and title may be null.
     */
    private static ErrorDialogFragment getSpaceRecordingError(Fragment fragment, int message, Integer title, boolean addCancel) {
        ErrorDialogFragment.dismissCallback = new ErrorDialogDismissCallback(28);
        String msg = fragment.getString(message);
        ErrorDialogFragment resultFragment = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        // A null title leaves out the "title-res" key, so the dialog gets no title argument.
        if (null != msg)
            bundle.putString("error-msg", msg);
        if (null != title)
            bundle.putInt("title-res", title);

        // "button-cancel" is always written, so the dialog receives an explicit true or false
        // rather than relying on a missing key.
        bundle.putBoolean("button-cancel", addCancel);
        resultFragment.setArguments(bundle);
        // The listener is given the calling fragment, so it holds a reference to it for as long as
        // the dialog keeps the listener.
        resultFragment.listener = new SaveLabelListener(fragment, 1);
        return resultFragment;
    }
}
