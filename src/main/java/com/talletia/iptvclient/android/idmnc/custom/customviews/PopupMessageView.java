/*
 * Shows a single message bar whose background marks it as default, primary or error, either at
 * once or with a slide-down animation. The three colors are read once in init. Each show method
 * sets the text, color and VISIBLE on the same popupView, so the latest call wins. Dismissal
 * slides the bar up, sets it GONE and then notifies the OnDismissListener; the close button always
 * dismisses in this animated way.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talletia.iptvclient.android.idmnc.R;

public class PopupMessageView extends RelativeLayout implements View.OnClickListener {
    private View popupView;
    private TextView popupTextMessage;
    private ImageView popupCloseButton;
    /**
     * These background colors are resolved from resources once, during construction, and every
     * show method reads them from here.
     */
    private int backgroundColorDefault, backgroundColorPrimary, backgroundColorError;
    /**
     * This listener is called only at the end of an animated dismiss; dismiss(false) hides the bar
     * without notifying it.
     */
    private PopupMessageView.OnDismissListener dismissListener;

    public PopupMessageView(Context context) {
        super(context);
        init();
    }

    public PopupMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PopupMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The bar starts GONE, so nothing appears until a show method runs.
        inflate(getContext(), R.layout.custom_content_popup, this);
        popupView = findViewById(R.id.popup_view);
        popupTextMessage = findViewById(R.id.popup_text_message);
        popupCloseButton = findViewById(R.id.popup_close_button);
        popupView.setVisibility(View.GONE);
        popupCloseButton.setOnClickListener(this);

        backgroundColorDefault = ContextCompat.getColor(getContext(), R.color.popup_background_default);
        backgroundColorError = ContextCompat.getColor(getContext(), R.color.popup_background_error);
        backgroundColorPrimary = ContextCompat.getColor(getContext(), R.color.popup_background_primary);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.popup_close_button) {
            dismiss(true);
        }
    }

    /**
     * When animate is true, the bar stays visible until slide_up finishes; then it goes GONE and
     * the listener fires. When animate is false, the bar disappears at once and the listener is
     * not called.
     */
    public void dismiss(boolean animate) {
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popupView.setVisibility(View.GONE);
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            popupView.startAnimation(anim);
        } else {
            popupView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bar at once with the default background; a later dismiss hides it again.
     */
    public void showMessage(final String message) {
        popupTextMessage.setText(message);
        popupView.setBackgroundColor(backgroundColorDefault);
        popupView.setVisibility(VISIBLE);
    }

    public void showPrimaryMessage(final String message) {
        popupTextMessage.setText(message);
        popupView.setBackgroundColor(backgroundColorPrimary);
        popupView.setVisibility(VISIBLE);
    }

    public void showErrorMessage(final String message) {
        popupTextMessage.setText(message);
        popupView.setBackgroundColor(backgroundColorError);
        popupView.setVisibility(VISIBLE);
    }

    /**
     * The animated variants start slide_down and set VISIBLE in the same call, so the bar is on
     * screen for the whole animation. With animate false they behave like the one-argument
     * methods.
     */
    public void showMessage(final String message, boolean animate) {
        popupView.setBackgroundColor(backgroundColorDefault);
        popupTextMessage.setText(message);
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            popupView.startAnimation(anim);
        }
        popupView.setVisibility(VISIBLE);
    }

    public void showPrimaryMessage(final String message, boolean animate) {
        popupView.setBackgroundColor(backgroundColorPrimary);
        popupTextMessage.setText(message);
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            popupView.startAnimation(anim);
        }
        popupView.setVisibility(VISIBLE);
    }

    /**
     * Uses the primary color, so on screen it looks the same as showPrimaryMessage(message,
     * animate).
     */
    public void showPoorNetwork(final String message, boolean animate) {
        popupView.setBackgroundColor(backgroundColorPrimary);
        popupTextMessage.setText(message);
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            popupView.startAnimation(anim);
        }
        popupView.setVisibility(VISIBLE);
    }

    /**
     * Sets the error color after starting the animation; because both happen in the same call, the
     * bar shows the error color from its first frame.
     */
    public void showErrorMessage(final String message, boolean animate) {
        popupTextMessage.setText(message);
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            popupView.startAnimation(anim);
        }
        popupView.setBackgroundColor(backgroundColorError);
        popupView.setVisibility(VISIBLE);
    }

    public interface OnDismissListener{
        void onDismiss();
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since the dismiss callback
     * checks for null.
     */
    public void setOnDismissListener(PopupMessageView.OnDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    public enum PopupType {
        DEFAULT, PRIMARY, ERROR
    }
}
