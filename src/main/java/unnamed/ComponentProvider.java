package unnamed;

import androidx.work.Worker;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Supplies the default worker lists.
 */
public final class ComponentProvider extends ErrorMapper2 {

    /**
     * The list has a fixed size: the default worker first, then the one bound to the given
     * executor.
     */
    @Override
    public final List createExecutorList(Executor executor) {
        return Arrays.asList(new Worker[]{new DefaultWorker(), new ExecutorWorker(executor)});
    }

    // Returns a list holding a single PriorityWorker.
    @Override
    public final List emptyList() {
        // The list is never empty and cannot be modified.
        return Collections.singletonList(new PriorityWorker(1));
    }
}
