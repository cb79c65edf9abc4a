package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for the finished onboarding screen: an image, a message and an action button.
 */
public final class ProfileOnboardingDoneBinding implements ViewBinding {
    public final ImageView image;
    public final TextView messageText;
    public final Button actionButton;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileOnboardingDoneBinding(ImageView image, TextView messageText, Button actionButton) {
        this.image = image;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }
}
