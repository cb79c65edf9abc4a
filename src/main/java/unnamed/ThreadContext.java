/*
 * Per-thread holder of a ThreadContextValue. getCurrent returns the calling thread's value, or
 * DefaultThreadContext.INSTANCE when none has been set.
 */
package unnamed;

public abstract class ThreadContext {
    public static final ThreadLocal current = new ThreadLocal();

    public static final ThreadContextValue getCurrent() {
        ThreadContextValue context = (ThreadContextValue) current.get();
        return context == null ? DefaultThreadContext.INSTANCE : context;
    }
}
