/*
 * Disposes a fixed array of handles when a cancellation arrives, either through onCancelled or
 * through invoke, which ignores the throwable it is given.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DisposeHandlersOnCancel extends CancelHandlerBase {

    public final DisposableHandle[] handles;

    public DisposeHandlersOnCancel(DisposableHandle[] disposableHandleArr) {
        this.handles = disposableHandleArr;
    }

    public final void disposeAll() {
        // The handles are disposed in array order. A DisposableHandle whose inner handle is null
        // raises an error at that point, so the entries after it are not disposed.
        for (DisposableHandle disposableHandle : this.handles) {
            CoroutineJob2 handle = disposableHandle.handle;
            if (handle == null) {
                Intrinsics.W1("handle");
                throw null;
            }
            handle.h();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        disposeAll();
        return Unit.a;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        disposeAll();
    }

    @Override
    public final String toString() {
        return "DisposeHandlersOnCancel[" + this.handles + ']';
    }
}
