/*
 * Click listener shared by two buttons of an alert dialog shown by ExtendedInfoFragment2. Each
 * click first dismisses the dialog, then forwards the press to a button on the fragment's own view
 * binding: kind 0 goes to the first button, any other kind goes to the second. If the binding, its
 * button group or the target button is null, the dialog still closes but the click goes nowhere.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {

    public final AppAlertDialog dialog;
    public final ExtendedInfoFragment2 fragment;
    /**
     * Selects the branch in onClick: 0 targets the first button, every other value the second.
     */
    public final int kind;

    public DialogClickListener2(AppAlertDialog dialog, ExtendedInfoFragment2 fragment, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int flags = ExtendedInfoFragment2.NO_FLAGS;
                AppAlertDialog dialog = this.dialog;
                ExtendedInfoFragment2 fragment = this.fragment;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dismissed before forwarding, so the dialog is gone even when no target button
                // exists.
                dialog.dismiss();
                // The binding may be null, so every link in the chain is checked before clicking.
                ExtendedInfoViews views = fragment.viewBinding;
                if (views != null) {
                    ButtonsBinding binding = views.buttons;
                    if (binding != null) {
                        View button = binding.firstButton;
                        if (button != null) {
                            button.performClick();
                        }
                    }
                }
                break;
            // Kind 0 is the only value with its own branch; 1, 2 or any other value lands here.
            default:
                int noFlags = ExtendedInfoFragment2.NO_FLAGS;
                AppAlertDialog appAlertDialog = this.dialog;
                ExtendedInfoFragment2 extendedFragment = this.fragment;
                Intrinsics.checkNotNullParameter(appAlertDialog, "$dialog");
                Intrinsics.checkNotNullParameter(extendedFragment, "this$0");
                appAlertDialog.dismiss();
                ExtendedInfoViews infoViews = extendedFragment.viewBinding;
                if (infoViews != null) {
                    ButtonsBinding buttonsBinding = infoViews.buttons;
                    if (buttonsBinding != null) {
                        View secondButton = buttonsBinding.secondButton;
                        if (secondButton != null) {
                            secondButton.performClick();
                        }
                    }
                }
                break;
        }
    }
}
