/*
 * Answers get with whatever DefaultPlaybackSessionManager.a() returns, typed as a plain Object.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;

public final class PlaybackSessionManagerSupplier implements kw8 {
    @Override
    public final Object get() {
        return DefaultPlaybackSessionManager.a();
    }
}
