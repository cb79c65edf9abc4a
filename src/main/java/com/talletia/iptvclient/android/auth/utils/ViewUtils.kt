package com.talletia.iptvclient.android.auth.utils

import android.content.Context
import android.widget.Toast

object ViewUtils {
    /**
     * Formats a duration given in seconds as "HH:MM:SS", or as "MM:SS" when it is shorter than an hour.
     * @param durationSeconds The duration in seconds.
     * @return The formatted duration string.
     */

    fun formatDuration(durationSeconds: Int): String {
        // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
        val hours = durationSeconds / 3600
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60

        // The hours field is dropped under an hour, so 125 seconds shows as "02:05".
        return if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    /**
     * The function `showToast` displays a short toast message in an Android context.
     */

    fun showToast(context: Context, message: String?) {
        // A null message is passed through to Toast unchanged.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
