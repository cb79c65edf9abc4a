/*
 * Sends an activity result to the handler registered for its request key. It looks first in this
 * instance's map, then in a process-wide map read under the shared lock, and returns false only
 * when neither map has a handler.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;

public final class ActivityResultDispatcher implements ActivityResultListener {
    public static final ObjectPool lock = new ObjectPool(16, 0);
    public static final HashMap globalListeners = new HashMap();
    public final HashMap listeners = new HashMap();

    public final boolean dispatchActivityResult(int key, int newState, Intent intent){

        ActivityResultHandler listener = (ActivityResultHandler) this.listeners.get(key);
        boolean returnValue = true;
        if(listener == null) {
            // Only the global map is read under the lock; the instance map is read without it.
            synchronized (lock) {
                listener = (ActivityResultHandler) globalListeners.get(key);
            }
            if(listener == null) return false;
            listener.onActivityResult(newState, intent);
        }else{
            listener.onActivityResult(newState, intent);
        }
        return returnValue;
    }
}
