/*
 * Shows a control layout and hides it again two seconds later unless the timer is cancelled. show
 * makes the layout visible and schedules a delayed hide on the handler. hide sets it to GONE,
 * plays the fade-out animation and cancels any pending hide.
 */
package com.lanlaza.player.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlaza.R;

public class PlayerAnimUtils {

    private Handler handler = new Handler();
    private Context context;
    private ViewGroup hideLayout;
    /**
     * The same Runnable instance is posted and later removed, which lets removeCallbacks find it.
     */
    private Runnable mRunnableHide = () -> hide();

    public PlayerAnimUtils(Context context, ViewGroup hideLayout) {
        this.context = context;
        this.hideLayout = hideLayout;
    }

    public void show() {
        hideLayout.setVisibility(View.VISIBLE);
        startAutoHide();
    }

    public void hide() {
        hideLayout.setVisibility(View.GONE);
        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out);
        slideOut.setInterpolator(new AccelerateDecelerateInterpolator());
        hideLayout.startAnimation(slideOut);
        stopAutoHide();
    }

    public void startAutoHide() {
        // Schedules only while the layout is visible, so a layout that is already gone is not
        // hidden again.
        if (hideLayout.getVisibility() == View.VISIBLE) {
            handler.postDelayed(mRunnableHide, 2000);
        }
    }

    public void stopAutoHide() {
        handler.removeCallbacks(mRunnableHide);
    }
}
