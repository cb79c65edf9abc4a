/*
 * Volatile node holding a thread and a next link. ROOT carries no thread, and the no-arg
 * constructor stores the calling thread through FutureState.ATOMIC_HELPER.
 */
package unnamed;

public final class OwnerThreadRef
{
    public static final OwnerThreadRef ROOT = new OwnerThreadRef(0);
    public volatile Thread owner;
    public volatile OwnerThreadRef next;

    public OwnerThreadRef(int unused)
    {
    }

    public OwnerThreadRef()
    {
        FutureState.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }
}
