/*
 * Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2.ext.cast), which no
 * registry serves at the ExoPlayer version the app uses: told when a cast session comes and goes.
 */
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
