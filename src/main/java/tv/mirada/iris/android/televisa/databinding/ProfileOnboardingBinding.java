package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for the onboarding screen: action button, message text and progress indicator.
 */
public final class ProfileOnboardingBinding implements ViewBinding {
    private final View rootView;

    public final Button actionButton;
    public final TextView messageText;
    public final ProgressBar progressBar;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileOnboardingBinding(View rootView, Button actionButton, TextView messageText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
