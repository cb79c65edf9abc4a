package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for the welcome screen: action button, title, progress indicator and message.
 */
public final class ProfileWelcomeBinding implements ViewBinding {
    private final View rootView;

    public final Button actionButton;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView messageText;

    /**
     * The two TextView arguments, title and message, are not next to each other, and swapping them
     * still compiles.
     */
    public ProfileWelcomeBinding(View rootView, Button actionButton, TextView titleText, ProgressBar progressBar, TextView messageText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
