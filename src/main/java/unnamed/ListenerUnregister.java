/*
 * Removes one listener from ListenerRegistry's shared lists while holding the registry's LOCK, and
 * picks the list by the kind given at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ListenerUnregister implements Unregisterable {
    public final int kind;
    public final ListenerHolder target;

    public ListenerUnregister(LambdaBase lambdaBase, int i) {
        this.kind = i;
        // The target must match kind, because unregister casts it to Function2 or Callback1
        // without checking.
        this.target = lambdaBase;
    }

    @Override // unnamed.Unregisterable
    public final void unregister() {
        // kind 0 removes a two-argument listener, any other kind a callback listener
        switch (this.kind) {
            case 0:
                Function2 listener = (Function2) this.target;
                synchronized (ListenerRegistry.LOCK) {
                    ListenerRegistry.functionListeners.remove(listener);
                }
                return;
            default:
                Callback1 callback = (Callback1) this.target;
                synchronized (ListenerRegistry.LOCK) {
                    ListenerRegistry.callbackListeners.remove(callback);
                }
                // Only removing a callback fires ListenerEvent.DEFAULT, and it fires after the
                // lock is released.
                ListenerRegistry.fireEvent(ListenerEvent.DEFAULT);
                return;
        }
    }
}
