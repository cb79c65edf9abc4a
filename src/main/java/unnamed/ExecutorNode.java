/*
 * Node for a singly linked chain that pairs a runnable with the executor that should run it. EMPTY
 * is one shared node whose runnable and executor are both null, and next is the only field that
 * can change.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorNode {
    public static final ExecutorNode EMPTY = new ExecutorNode();
    public ExecutorNode next;
    public final Runnable runnable;
    public final Executor executor;

    public ExecutorNode() {
        this.runnable = null;
        this.executor = null;
    }

    public ExecutorNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
