/*
 * Overlays two kinds of error feedback on a screen. The first is a popup bar that slides in from
 * the top with an informational (blue) or negative (red) message; the second is a full-screen
 * error panel with an icon, a title, a description and a retry button. The full-screen methods
 * hide the content layout registered through setContentLayout, and the clear methods show it
 * again. The popupHiding flag links the show and hide animations, so a message that arrives during
 * a slide-out cancels the pending GONE. Retry clicks go to the OnRetryClickListener if one is set.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

public class NegativeScenarioView extends RelativeLayout implements View.OnClickListener {

    private View popupViewRelative;
    private View popupView;
    /**
     * True while the popup slides out; a message shown meanwhile slides it in again instead of
     * being hidden when the slide-out ends.
     */
    private boolean popupHiding;
    private TextView popupTextMessage;
    private ImageView popupCloseButton;

    private View fullscreenView;
    private ImageView fullscreenImageIcon;
    private TextView txtErrorTitleMessage;
    private TextView txtErrorDescMessage;
    private Button buttonRetry;
    private OnRetryClickListener retryClickListener;

    private View contentLayout;

    public NegativeScenarioView(Context context) {
        super(context);
        init();
    }

    public NegativeScenarioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NegativeScenarioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view and starts with both the popup and the full-screen
        // panel GONE; the show methods rely on GONE meaning the popup is not on screen.
        inflate(getContext(), R.layout.content_negative_screen, this);

        popupViewRelative = findViewById(R.id.relative_layout_negative_screen);
        // The tag with id evdezo_ignore_view is set to true on both popup containers.
        popupViewRelative.setTag(R.id.evdezo_ignore_view, true);

        popupView = findViewById(R.id.popup_view);
        popupView.setTag(R.id.evdezo_ignore_view, true);

        popupTextMessage = findViewById(R.id.popup_text_message);
        popupCloseButton = findViewById(R.id.popup_close_button);
        popupView.setVisibility(View.GONE);

        fullscreenView = findViewById(R.id.fullscreen_view);
        buttonRetry = findViewById(R.id.button_retry);
        fullscreenImageIcon = findViewById(R.id.fullscreen_image_icon);
        txtErrorTitleMessage = findViewById(R.id.txt_title_error);
        txtErrorDescMessage = findViewById(R.id.txt_desc_error);
        fullscreenView.setVisibility(View.GONE);

        popupCloseButton.setOnClickListener(this);
        buttonRetry.setOnClickListener(this);
    }

    /**
     * This view is swapped with the full-screen panel. It is optional: every use is null-checked,
     * so without it only this view changes.
     */
    public void setContentLayout(View contentLayout) {
        this.contentLayout = contentLayout;
    }

    /**
     * Makes the container visible, applies the blue background and the text, and slides the popup
     * in only when it is gone or mid slide-out. If the popup is already shown, only the text and
     * color change, with no animation.
     */
    public void showPopupMessage(final String message) {
        setVisibility(VISIBLE);

        popupView.setBackgroundColor(getContext().getResources().getColor(R.color.blue_tier_8));
        popupTextMessage.setText(message);
        if (popupView.getVisibility() == View.GONE || popupHiding) {
            startAnimationShow(popupView);
        }
    }

    /**
     * Only a visible popup is slid out. Calling this while a slide-out is running restarts that
     * animation, because the view stays VISIBLE until the end callback.
     */
    public void hidePopupMessage() {
        if (popupView.getVisibility() == View.VISIBLE) {
            startAnimationHide(popupView);
        }
    }


    /**
     * Follows the same flow as showPopupMessage but with a red background. Both methods share
     * popupView, so the last call decides the color and text.
     */
    public void showNegativePopupMessage(final String message) {
        setVisibility(VISIBLE);

        popupView.setBackgroundColor(getContext().getResources().getColor(R.color.red_tier_1_90));
        popupTextMessage.setText(message);
        if (popupView.getVisibility() == View.GONE || popupHiding) {
            startAnimationShow(popupView);
        }
    }

    /**
     * Hides the content layout, fills the panel with the no-internet icon and strings, and shows
     * the retry button.
     */
    public void showFullScreenViewNoInternet() {
        setVisibility(VISIBLE);
        buttonRetry.setVisibility(VISIBLE);
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
        }
        fullscreenImageIcon.setImageResource(R.drawable.ic_no_connect_hires);
        txtErrorTitleMessage.setText(R.string.msg_error_title_no_internet);
        txtErrorDescMessage.setText(R.string.msg_error_desc_no_internet);
        txtErrorTitleMessage.setTextColor(getContext().getResources().getColor(R.color.base_text_color));
        fullscreenView.setVisibility(View.VISIBLE);
    }

    public void showFullScreenViewServerBusy() {
        buttonRetry.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
        }
        fullscreenImageIcon.setImageResource(R.drawable.ic_error_data_failed);
        txtErrorTitleMessage.setText(R.string.msg_error_title_data_failed);
        txtErrorDescMessage.setText(R.string.msg_error_desc_default);
        txtErrorTitleMessage.setTextColor(getContext().getResources().getColor(R.color.base_text_color));
        fullscreenView.setVisibility(View.VISIBLE);
    }

    /**
     * Works like showFullScreenViewServerBusy but uses the caller's message as the title; the
     * retry button is shown.
     */
    public void showFullScreenViewMessage(String message) {
        setVisibility(VISIBLE);
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
        }
        fullscreenImageIcon.setImageResource(R.drawable.ic_error_data_failed);
        txtErrorTitleMessage.setText(message);
        txtErrorDescMessage.setText(R.string.msg_error_desc_default);
        txtErrorTitleMessage.setTextColor(getContext().getResources().getColor(R.color.base_text_color));
        fullscreenView.setVisibility(View.VISIBLE);
        buttonRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Reflects only the panel's visibility, not whether this container itself is visible.
     */
    public boolean isFullScreenVisible() {
        return fullscreenView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides everything at once: the popup is set GONE right after its slide-out starts, then the
     * panel and this view are hidden, and the content layout is shown again.
     */
    public void clearNegativeScenario() {
        startAnimationHide(popupView);
        popupView.setVisibility(GONE);
        fullscreenView.setVisibility(GONE);
        setVisibility(GONE);
        if (contentLayout != null) {
            contentLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike clearNegativeScenario, this leaves this view and any popup as they are.
     */
    public void clearFullScreenView() {
        fullscreenView.setVisibility(GONE);
        if (contentLayout != null) {
            contentLayout.setVisibility(VISIBLE);
        }
    }

    private void startAnimationShow(View viewAnimation) {
        // Clearing the flag first stops the end callback of an earlier slide-out from hiding the
        // view this call is showing. The view must be VISIBLE before the animation starts, or it
        // is not drawn.
        popupHiding = false;
        viewAnimation.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_show_top_controller);
        anim.setInterpolator(new AccelerateInterpolator());
        viewAnimation.startAnimation(anim);
    }

    /**
     * The view is set GONE once the slide-out ends.
     */
    private void startAnimationHide(final View viewAnimation) {
        popupHiding = true;
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_hide_top_controller);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skipped when startAnimationShow ran after this slide-out began, because that
                // call reset popupHiding to false.
                if (popupHiding) {
                    popupHiding = false;
                    viewAnimation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewAnimation.startAnimation(anim);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_retry) {
            if (retryClickListener != null) {
                retryClickListener.onRetry();
            }
        } else if (id == R.id.popup_close_button) {
            // Closing hides the popup at once, without the slide-out animation, and leaves
            // popupHiding unchanged.
            popupView.setVisibility(GONE);
        }
    }

    /**
     * Also toggles the description text, so the button and the description appear or disappear
     * together.
     */
    public void showRetryButton(boolean isVisible) {
        buttonRetry.setVisibility(isVisible ? VISIBLE : GONE);
        txtErrorDescMessage.setVisibility(isVisible ? VISIBLE : View.GONE);
    }

    public void setOnRetryClickListener(OnRetryClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    public interface OnRetryClickListener {
        void onRetry();
    }
}
