/*
 * Builds a non-cancelable AlertDialog that either asks for a PIN or password or only asks for
 * confirmation, driven by options in the fragment's arguments bundle. onCreateDialog inflates the
 * popup layout and sets the title. It then decides whether the input field and an explanation are
 * shown, and adds cancel, positive and optional neutral buttons to listener objects that each
 * receive this fragment. A counter kept in the shared preferences manager limits how many times
 * the initial explanation appears across dialogs. While text is typed, a watcher enables and
 * recolours the positive button according to the input length.
 */
package tv.mirada.iris.android.androidcomponents.pin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager;
import tv.mirada.iris.assembler.Assemblers;

import unnamed.DialogShowListener;
import unnamed.PinConfirmListener;
import unnamed.PinDialogButtonListener;

public class PasswordConfirmationDialogFragment extends AppCompatDialogFragment implements PasswordConfirmationDialogContract.View {

    /*
    Dialog for password entry or confirmation.
     */

    public static final int DEFAULT_VALUE = 0;
    public PinPopupListener pinListener;

    public void setPinListener(PinPopupListener pinListener) {
        this.pinListener = pinListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When no arguments were set, an empty bundle stands in, so every lookup below returns its
        // default: the result is then a confirmation dialog titled "popup" with Cancel and OK
        // buttons and no input field.
        Bundle bundle = getArguments();
        if(bundle == null) {
            bundle = new Bundle();
        }

        boolean isConfirm = bundle.getBoolean("isConfirm", true);
        boolean isCancel = bundle.getBoolean("isCancel", true);
        boolean explanationEnabled = bundle.getBoolean("explanationEnabled", false);
        // Button labels arrive as string resource ids; DEFAULT_VALUE (0) marks one as unset, since
        // 0 is never a valid Android resource id.
        int buttonPositive = bundle.getInt("buttonPositive", DEFAULT_VALUE);
        int buttonNeutral = bundle.getInt("buttonNeutral", DEFAULT_VALUE);
        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached to an activity.
        final Context context = requireContext();
        // Inflated without a parent because the AlertDialog hosts the view through setView rather
        // than a container here.
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.password_popup, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        final String title = bundle.getString("title", "popup");
        TextView textTitle = view.findViewById(R.id.password_popup_label_title);
        textTitle.setText(title);

        String explanation = bundle.getString("explanation", "");
        AppCompatEditText editText = view.findViewById(R.id.password_popup_label_edittext);
        TextView textExplanation = view.findViewById(R.id.password_popup_label_text);
        if(isConfirm) {
            // Confirmation needs no input field and no explanation.
            editText.setVisibility(View.GONE);
            textExplanation.setVisibility(View.GONE);
        } else if(explanationEnabled) {
            // The initial explanation is shown for the first five popups; afterwards the supplied explanation, if any.
            MemoryCachedPreferencesManager privatePreferences = Assemblers.getPreferencesManager();
            // The counter is read and written under the same context and key, so the count carries
            // over from one dialog to the next.
            int pinPopupCounter = privatePreferences.getInt(0, "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "PIN_POPUP_COUNTER");
            Resources resources = context != null ? context.getResources() : null;
            // Example: a stored 4 fails this test, is rewritten as 5 and shows the initial text;
            // the next popup reads 5, takes this branch and shows only a non-empty supplied
            // explanation, so counts 0 to 4 give five initial showings.
            if(pinPopupCounter > 4){
                if(!explanation.isEmpty()){
                    textExplanation.setVisibility(View.VISIBLE);
                    textExplanation.setText(explanation);
                }
            } else {
                // Incremented before the resources check, so the count advances whether or not the
                // text is actually set.
                privatePreferences.putInt(pinPopupCounter + 1, "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "PIN_POPUP_COUNTER");
                if(resources != null) {
                    textExplanation.setVisibility(View.VISIBLE);
                    textExplanation.setText(resources.getString(R.string.HOUSEHOLD_PIN_INITIAL_EXPLANATION));
                }
            }
        }
        if(isCancel) {
            // The cancel button is optional; because the dialog is made non-cancelable below,
            // setting isCancel to false leaves the positive and any neutral button as the only
            // ways to close it.
            builder.setNegativeButton(context.getResources().getString(R.string.GENERIC_CANCEL), new PinDialogButtonListener(this, 0));
        }
        // Non-cancelable, so Back and touches outside do not dismiss the dialog. The positive
        // listener is also handed the edit text field, even in confirm mode where that field is
        // hidden.
        builder.setCancelable(false)
                .setPositiveButton(context.getResources().getString(buttonPositive != DEFAULT_VALUE ? buttonPositive : android.R.string.ok), new PinConfirmListener(this, editText, 1));
        // A zero resource id means no neutral button; the positive button has the same default but
        // then falls back to the platform OK label.
        if(buttonNeutral != DEFAULT_VALUE) {
            // Added only when a label id was supplied; the id is resolved with getString, so it
            // must name a string resource.
            builder.setNeutralButton(context.getResources().getString(buttonNeutral), new PinDialogButtonListener(this, 1));
        }
        // Created but not shown here; the fragment shows it, and the show listener and the watcher
        // below both hold this instance.
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // state is true while the input is shorter than four characters. Example: with
                // three characters typed the button is disabled and coloured secondary_alt; the
                // fourth enables it and switches the colour to focus_alt. A null editable counts
                // as long enough.
                boolean state = editable != null && editable.length() < 4;
                // AlertDialog creates its buttons when it is first shown; text edits can only
                // happen after that, so getButton has a button to return here.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(editable == null || editable.length() >= 4);
                if (!state) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.focus_alt));
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.secondary_alt));
                }
            }
        });
        UIPopupHelperKt.setPopupBackground(dialog);
        if (!isConfirm) {
            Window dialogWindow = dialog.getWindow();
            // The keyboard is forced open only when the input field is visible; getWindow can
            // return null, hence the check.
            if (dialogWindow != null) dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }
}
