/*
 * Groups one dispatcher's state: an event queue, a pending list, an optional listener, a handler
 * bound to this instance, a last timestamp and a running flag, plus one static thread-local slot.
 */
package unnamed;

import androidx.compose.material3.internal.Listener;
import java.util.ArrayList;

public final class ThreadDispatcher {
    public final EventQueue queue = new EventQueue();
    public final ArrayList pending = new ArrayList<>();
    public Listener listener;
    public final Handler2 handler = new Handler2(this, 16);
    public long lastTimestamp = 0L;
    public boolean running = false;

    public static final ThreadLocal threadInstance = new ThreadLocal<>();
}
