/*
 * Maps each sensor angle to one of four screen orientations and calls the listener only when the
 * mapped orientation differs from the last one.
 */
package com.lanlaza.player.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device orientation from the sensor and tells the listener each time it settles in
 * another of the four screen orientations.
 */
public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation screenOrientation);
    }

    /**
     * Null until the first known reading, so that reading is always reported.
     */
    public ScreenOrientation screenOrientation;
    private final OrientationListener listener;

    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The sensor reports ORIENTATION_UNKNOWN when no angle can be read, for example with the
        // device lying flat; the last orientation stays as it was.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        ScreenOrientation newOrientation;
        // Branches are tried in order, so the shared bounds go to the earlier one: 140 is
        // REVERSED_LANDSCAPE and 220 is REVERSED_PORTRAIT. Example: 90 gives REVERSED_LANDSCAPE,
        // 270 gives LANDSCAPE, and 30 or 330 gives PORTRAIT.
        if (orientation >= 60 && orientation <= 140) {
            newOrientation = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (orientation >= 140 && orientation <= 220) {
            newOrientation = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (orientation >= 220 && orientation <= 300) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            newOrientation = ScreenOrientation.PORTRAIT;
        }
        // Small movements inside one band call nothing; only a change of band notifies.
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            if (listener != null) {
                listener.onOrientationChange(screenOrientation);
            }
        }
    }
}
