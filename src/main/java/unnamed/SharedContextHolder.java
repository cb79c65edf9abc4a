/*
 * Holds the application context together with a lock and a condition made from it, and creates a
 * PlaybackHolder from the same context during construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedContextHolder {
    public final Context context;
    public final ReentrantLock lock;
    public final Condition lockCondition;
    public NetflixResponseReceiver sessionStore;

    public SharedContextHolder(Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.lock = new ReentrantLock();
        // The condition belongs to this lock, so awaiting or signalling on it requires holding the
        // lock.
        this.lockCondition = this.lock.newCondition();
        new PlaybackHolder(context);
    }
}
