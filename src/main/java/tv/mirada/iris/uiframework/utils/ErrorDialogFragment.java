/*
 * Shows a non-cancelable error dialog built from arguments stored by one of several factory
 * methods, which take the title, message, code and icon either as resource ids or as text.
 * onCreateDialog reads those arguments and prefers text over resources for the message and the
 * code. When no title is given it picks a default warning or error title, and it applies the
 * shared static styling. Closing the dialog runs the shared static dismissCallback, and pausing
 * dismisses it when picture-in-picture is allowed. Because styling and dismissCallback are static,
 * a value set for one dialog stays in effect for the next.
 */
package tv.mirada.iris.uiframework.utils;

import android.app.Dialog;
import android.app.Service;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

import org.apache.commons.lang3.StringUtils;

import tv.iris.logger.Logger;
import tv.mirada.iris.uiframework.core.AppConfig;

import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import unnamed.DialogShowListener;
import unnamed.DismissClickListener;
import unnamed.OkClickListener;

public class ErrorDialogFragment extends AppCompatDialogFragment {
    public interface ErrorDialogInterface {
        void onRetry();
    }

    /**
     * Hook that receives the created AlertDialog; it runs before the custom view is set.
     */
    public interface ErrorDialogStyling {
        void apply(AlertDialog builder);
    }

    /**
     * Set by the caller after construction; it is not kept in the arguments, so it is not restored
     * when the fragment is recreated.
     */
    public ErrorDialogInterface listener;
    /** Dialogs get the app's popup background unless a screen sets another styling. */
    public static ErrorDialogStyling styling = dialog -> UIPopupHelperKt.setPopupBackground(dialog);
    /** Shared callback run when an error dialog closes; each helper that shows one sets it first. */
    public static kotlin.jvm.functions.Function0<kotlin.Unit> dismissCallback;

    /** Same as newInstanceWithResIds: title, message, icon and code resources; null leaves a part out. */
    public static ErrorDialogFragment newInstance(Integer errorTitleRes, Integer errMsg, Integer icon, Integer errorCodeRes) {
        return newInstanceWithResIds(errorTitleRes, errMsg, icon, errorCodeRes);
    }

    /** Same as newInstanceWithMessageAndCode: title and icon resources, message and code as text. */
    public static ErrorDialogFragment newInstanceWithText(Integer errorTitleRes, Integer icon, String errMessage, String errorCodeMsg) {
        return newInstanceWithMessageAndCode(errorTitleRes, icon, errMessage, errorCodeMsg);
    }

    /**
     * Stores each non-null resource id under its own key; a part left null is absent from the
     * bundle, which onCreateDialog reads as -1.
     */
    public static ErrorDialogFragment newInstanceWithResIds(Integer errorTitleRes, Integer errMsg, Integer icon, Integer errorCodeRes) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        if (errMsg != null) {
            args.putInt("error-msg-res", errMsg);
        }
        if (errorCodeRes != null) {
            args.putInt("error-code-res", errorCodeRes);
        }
        if (errorTitleRes != null) {
            args.putInt("title-res", errorTitleRes);
        }
        if (icon != null) {
            args.putInt("icon-res", icon);
        }
        frag.setArguments(args);
        return frag;
    }

    /**
     * Message and code go in as text; the parameter order puts the icon before the texts, unlike
     * newInstanceWithMessage.
     */
    public static ErrorDialogFragment newInstanceWithMessageAndCode(Integer errorTitleRes, Integer icon, String errMessage, String errorCodeMsg) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        if (errMessage != null) {
            args.putString("error-msg", errMessage);
        }

        if (errorCodeMsg != null) {
            args.putString("error-code", errorCodeMsg);
        }

        if (errorTitleRes != null) {
            args.putInt("title-res", errorTitleRes);
        }

        if (icon != null) {
            args.putInt("icon-res", icon);
        }

        frag.setArguments(args);
        return frag;

    }

    /**
     * Mixes the two styles, taking the message as text and the code as a resource id, with the
     * message second and the icon third.
     */
    public static ErrorDialogFragment newInstanceWithMessage(Integer errorTitleRes, String errMessage, Integer icon, Integer errorCodeRes) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        if (errMessage != null) {
            args.putString("error-msg", errMessage);
        }
        if (errorCodeRes != null) {
            args.putInt("error-code-res", errorCodeRes);
        }
        if (errorTitleRes != null) {
            args.putInt("title-res", errorTitleRes);
        }
        if (icon != null) {
            args.putInt("icon-res", icon);
        }
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing keys read as -1, which the checks below treat as not set.
        int msgRes = getArguments().getInt("error-msg-res", -1);
        int errCodeRes = getArguments().getInt("error-code-res", -1);
        int errTitleRes = getArguments().getInt("title-res", -1);
        int errIcon = getArguments().getInt("icon-res", -1);
        // None of the factories here set button-cancel, so the Cancel button appears only if a
        // caller adds that key to the arguments itself.
        boolean button2 = getArguments().getBoolean("button-cancel", false);

        String errString = (getArguments().get("error-msg") != null)
                ? getArguments().getString("error-msg") : null;

        String errCode = null;
        // A non-blank text code is also written to the tagged log; codes given as resources are
        // not logged.
        if (getArguments().get("error-code") != null) {
            errCode = getArguments().getString("error-code");
            if (errCode != null && !StringUtils.isBlank(errCode)) {
                Logger.logTagged("IZZITEC-107", errCode);
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // The inflated layout supplies the message and code views, and it is attached with setView
        // only after styling has run.
        View dialogView = ((LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.generic_text_popup, null);
        TextView errorMessage = dialogView.findViewById(R.id.popup_message);
        TextView errorCode = dialogView.findViewById(R.id.popup_error_code);

        // A message string wins over a message resource; with neither, the view is left as
        // inflated.
        if (errString != null) {
            errorMessage.setText(errString);
        } else if (msgRes != -1) {
            errorMessage.setText(getResources().getString(msgRes));
        }

        // The code follows the same rule: code text first, otherwise the code resource.
        if (errCodeRes != -1 || errCode != null) {
            if (errCode != null) {
                errorCode.setText(errCode);
            } else {
                errorCode.setText(getResources().getString(errCodeRes));
            }
        }

        // With no title resource, and unless CoreUIHelperKt disables default titles, a code text
        // containing a-0 anywhere gives the warning title, and any other code or none gives the
        // error title.
        if (errTitleRes != -1) {
            dialogBuilder.setTitle(errTitleRes);
        } else if (!CoreUIHelperKt.isDefaultTitleDisabled()) {
            String text = null;
            if (errorCode.getText() != null) {
                text = errorCode.getText().toString();
            }
            if (getActivity() != null && getResources() != null
                    && text != null && text.matches(".*a-0.*")) {
                dialogBuilder.setTitle(R.string.alert_dialog_warning_title);
            } else {
                dialogBuilder.setTitle(R.string.alert_dialog_error_title);
            }

        }

        // Both text views are made visible whether or not they were filled.
        errorCode.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.VISIBLE);
        if (errIcon != -1) {
            dialogBuilder.setIcon(errIcon);
        }

        dialogBuilder.setPositiveButton(R.string.ok, new OkClickListener(this));

        if (button2) {
            dialogBuilder.setNegativeButton(R.string.GENERIC_CANCEL, new DismissClickListener(28));
        }
        // Cancelability is turned off on the builder and again on the created dialog, together
        // with outside touches, so back presses and taps outside do not close it.
        dialogBuilder.setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();
        styling.apply(alertDialog);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogShowListener(alertDialog));
        return alertDialog;
    }


    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AppConfig.isPictureInPictureAllowed()) {
            this.dismiss();
        }
    }
}
