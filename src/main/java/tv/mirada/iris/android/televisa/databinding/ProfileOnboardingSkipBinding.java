package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Has the same three views as ProfileOnboardingBinding, in the same constructor order.
 */
public final class ProfileOnboardingSkipBinding implements ViewBinding {
    private final View rootView;

    public final Button actionButton;
    public final TextView messageText;
    public final ProgressBar progressBar;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileOnboardingSkipBinding(View rootView, Button actionButton, TextView messageText, ProgressBar progressBar) {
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
