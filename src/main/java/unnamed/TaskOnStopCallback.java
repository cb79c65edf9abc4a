/*
 * Lifecycle callback registered with its host under the tag TaskOnStopCallback. When h() runs, it
 * cancels every pending listener still reachable through its weak references, then empties the
 * list.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TaskOnStopCallback extends LifecycleCallback {
    public final ArrayList pendingTasks;

    public TaskOnStopCallback(CallbackHost callbackHost) {
        super(callbackHost);
        this.pendingTasks = new ArrayList();
        callbackHost.addCallback("TaskOnStopCallback", this);
    }

    @Override
    public final void h() {
        // The list's monitor is held across the loop and the clear, so other code locking the list
        // sees it either before or after the whole pass.
        synchronized (this.pendingTasks) {
            ArrayList arrayList = this.pendingTasks;
            int size = arrayList.size();
            int i = 0;
            while (true) {
                int i2 = i + 1;
                if (i >= size) {
                    break;
                }
                StopListener listener = (StopListener) ((WeakReference) arrayList.get(i)).get();
                // Listeners that have already been collected come back null and are skipped.
                if (listener != null) {
                    listener.cancel();
                }
                i = i2;
            }
            this.pendingTasks.clear();
        }
    }
}
