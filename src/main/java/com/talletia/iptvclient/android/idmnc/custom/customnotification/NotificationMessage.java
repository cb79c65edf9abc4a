/*
 * Shows a message in a given banner layout that slides down, colored red for negative and blue for
 * positive messages, and hides itself after three seconds. Both show methods set the text on the
 * layout's text_message view, start the slide-down animation and post one shared Runnable on a
 * Handler. dismissPopupMessage slides the banner up, sets it GONE when that animation ends and
 * cancels any pending timeout.
 */
package com.talletia.iptvclient.android.idmnc.custom.customnotification;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talletia.iptvclient.android.idmnc.R;

public class NotificationMessage {

	private Context mContext;
	private RelativeLayout popupLayout;
	/**
	 * Display time in milliseconds before the posted Runnable calls dismissPopupMessage.
	 */
	private static final int POPUP_TIMEOUT = 3000;
	private Handler myHandler = new Handler();
	/**
	 * A single Runnable instance, so removeCallbacks in each method finds the one posted by either
	 * show method.
	 */
	private Runnable myRunnable = this::dismissPopupMessage;

	public NotificationMessage(Context context, RelativeLayout popupLayout) {
		this.mContext = context;
		this.popupLayout = popupLayout;
	}

	public void showNegativePopupMessage(String message) {
		popupLayout.setVisibility(View.VISIBLE);
		Animation animationDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
		animationDown.setInterpolator(new AccelerateDecelerateInterpolator());
		popupLayout.startAnimation(animationDown);
		popupLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.red_tier_1_90));
		TextView textMessage = popupLayout.findViewById(R.id.text_message);
		textMessage.setText(message);
		// Each show cancels the previous timeout before posting its own, so a second message
		// gets its full display time.
		myHandler.removeCallbacks(myRunnable);
		myHandler.postDelayed(myRunnable, POPUP_TIMEOUT);
	}

	public void showPositivePopupMessage(String message) {
		Animation animationDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
		animationDown.setInterpolator(new AccelerateDecelerateInterpolator());
		popupLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.blue_tier_8));
		popupLayout.startAnimation(animationDown);
		popupLayout.setVisibility(View.VISIBLE);
		TextView textMessage = popupLayout.findViewById(R.id.text_message);
		textMessage.setText(message);
		myHandler.removeCallbacks(myRunnable);
		myHandler.postDelayed(myRunnable, POPUP_TIMEOUT);
	}

	public void dismissPopupMessage() {
		Animation animationUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
		animationUp.setInterpolator(new AccelerateDecelerateInterpolator());
		animationUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding only after the slide-up ends keeps the banner visible while it animates
				// out.
				popupLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		popupLayout.startAnimation(animationUp);
		// Cancels a pending timeout when dismissed early, such as from a click, so the timer does
		// not start a second slide-up later.
		myHandler.removeCallbacks(myRunnable);
	}
	public void removePopupMessage() {
		// Only cancels the pending timeout; the banner stays on screen until dismissPopupMessage
		// is called.
		myHandler.removeCallbacks(myRunnable);
	}
	public void setOnClickListener(View.OnClickListener onClickListener) {
		popupLayout.setOnClickListener(onClickListener);
		// The same listener handles taps on the whole banner and on its close image.
		popupLayout.findViewById(R.id.image_close).setOnClickListener(onClickListener);
	}
}
