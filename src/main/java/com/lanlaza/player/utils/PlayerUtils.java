/*
 * Static helpers for the player: joining two string arrays, switching a video container between a
 * fixed portrait height and full landscape height, and converting dp to pixels. setFullScreen
 * reads the current orientation and uses getDPinInteger for its portrait height.
 */
package com.lanlaza.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.ViewGroup;

public class PlayerUtils {
    public static String[] concatStringArrays(String a[], String b[]) {
        // A null array is treated as empty, so joining null with {"x"} returns {"x"}.
        if (a == null) a = new String[0];
        if (b == null) b = new String[0];
        int len = a.length + b.length;
        String[] concat = new String[len];

        int nextIndex = 0;
        for (int i = 0; i < a.length; i++) {
            concat[nextIndex++] = a[i];
        }

        for (int i = 0; i < b.length; i++) {
            concat[nextIndex++] = b[i];
        }
        return concat;
    }

    public static void setFullScreen(Activity act, ViewGroup videoView) {
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // Current screen orientation, compared against the orientation constants below.
        int screenOrientation = act.getResources().getConfiguration().orientation;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // In portrait, a full-height container shrinks to 200dp. In landscape, any other height
        // grows to fill the parent. In every other case the height stays as it is.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT && screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            params.height = PlayerUtils.getDPinInteger(videoView.getContext(), 200);
        } else if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Needed so the edited LayoutParams take effect.
        videoView.requestLayout();
    }

    public static int getDPinInteger(Context context, int dp) {
        // The cast truncates: at density 2.625, 200dp gives 525 pixels, but 1dp gives 2.
        int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return dpAsPixels;
    }

}
