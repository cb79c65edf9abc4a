package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for the finished onboarding screen: an image, a message and an action button.
 */
public final class ProfileOnboardingDoneBinding implements ViewBinding {
    private final View rootView;

    public final ImageView image;
    public final TextView messageText;
    public final Button actionButton;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileOnboardingDoneBinding(View rootView, ImageView image, TextView messageText, Button actionButton) {
        this.rootView = rootView;
        this.image = image;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
