package tv.mirada.iris.assembler;

import android.os.Bundle;

import tv.mirada.iris.android.androidcomponents.pin.PasswordConfirmationDialogFragment;
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener;

/**
 * Assembler to create an instance of {@link PasswordConfirmationDialogFragment}
 * with arguments needed to create correctly the dialog.
 */
public class PasswordConfirmationDialogAssembler {

    /**
     * Fully configured in the constructor; callers only show it.
     */
    public final PasswordConfirmationDialogFragment dialogFragment;

    /**
     * Constructor.
     *
     * @param title               Dialog title.
     * @param pinListener         Listener pin code.
     * @param buttonPositive      Label positive button.
     * @param isConfirm           Is it a confirmation dialog?
     * @param isCancel            Cancel flag of the dialog.
     * @param explanationEnabled  Enable the explanation text.
     * @param explanation         Text explanation.
     */
    public PasswordConfirmationDialogAssembler(String title, PinPopupListener pinListener, int buttonPositive, boolean isConfirm, boolean isCancel, boolean explanationEnabled, String explanation) {

        final String finalTitle = title;
        final String finalExplanation = explanation;
        final PinPopupListener finalPinListener = pinListener;
        final int finalButtonPositive = buttonPositive;
        final boolean finalIsConfirm = isConfirm;
        final boolean finalIsCancel = isCancel;
        final boolean finalExplanationEnabled = explanationEnabled;

        dialogFragment = new PasswordConfirmationDialogFragment();

        Bundle arguments = new Bundle();
        // Key names must match what the dialog fragment reads from its arguments.
        arguments.putString("title", finalTitle);
        arguments.putString("explanation", finalExplanation);
        arguments.putInt("buttonPositive", finalButtonPositive);
        arguments.putBoolean("isConfirm", finalIsConfirm);
        arguments.putBoolean("isCancel", finalIsCancel);
        arguments.putBoolean("explanationEnabled", finalExplanationEnabled);

        dialogFragment.setArguments(arguments);
        // The listener is set directly rather than put in the bundle, so it is not part of the
        // saved arguments.
        dialogFragment.setPinListener(finalPinListener);

    }
}
