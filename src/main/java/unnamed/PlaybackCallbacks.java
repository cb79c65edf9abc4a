/*
 * Declares the callbacks that a playback component receives for value and channel changes, start,
 * stop, pause, resume, queued or delayed work, and errors.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Event;

/**
 * Callbacks for playback updates.
 */
public interface PlaybackCallbacks {
    void onValueUpdated(boolean termsAgreed,
                        Event currentValue,
                        Channel channel);

    void onPairChanged(String channelId, String title);

    void onStart();

    void onStop();

    void onTaskQueued(BackgroundWorker task);

    void onDelayed(long duration, DelayedTask monitor);

    void onPause();

    void onResume();

    void onError(String error);
}
