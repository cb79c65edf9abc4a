/*
 * Adapts a Runnable to AbstractTask; execute() runs it on the calling thread.
 */
package unnamed;

public final class RunnableTask extends AbstractTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        runnable.run();
    }
}
