/*
 * Runs each task on a new thread when mode is 0, or directly on the calling thread for any other
 * mode.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {
    public final int mode;

    public SimpleExecutor(int mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                new Thread(runnable).start();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
