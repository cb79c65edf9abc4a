/*
 * Cancels queued work. The static cancelWorkChain walks a work spec and every spec that depends on
 * it, and marks the unfinished ones CANCELLED. It then stops any worker running for the starting
 * id and tells each scheduler to drop it. Subclasses supply doWork, and run passes the outcome to
 * mOperation.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;

/**
 * A {@link Runnable} used to cancel work.
 */
public abstract class CancelWorkTask implements Runnable {
    /**
     * Receives run's outcome: SUCCESS once doWork returns, or an OperationFailure wrapping
     * whatever it threw.
     */
    public final io.sentry.y2 mOperation = new io.sentry.y2(21);

    public static void cancelWorkChain(WorkManagerState workManagerImpl, String workSpecId) {
        WorkDatabase db = workManagerImpl.workDatabase;
        WorkSpecQueries dao = db.workSpecDao();
        DependencyQueries dependencyDao = db.dependencyDao();
        // Breadth-first queue over the dependency graph, seeded with the requested id.
        LinkedList<String> idsToProcess = new LinkedList<>();
        idsToProcess.add(workSpecId);
        while (!idsToProcess.isEmpty()) {
            String id = idsToProcess.remove();
            JobState currentState = dao.getState(id);
            // Jobs already SUCCEEDED or FAILED keep their state; any other state, including
            // CANCELLED, is set to CANCELLED.
            if ((currentState != JobState.SUCCEEDED) && (currentState != JobState.FAILED)) {
                dao.setState(JobState.CANCELLED, id);
            }
            idsToProcess.addAll(dependencyDao.getDependentWorkIds(id));
        }

        WorkProcessor processor = workManagerImpl.processor;
        // Only the starting id is removed from the processor, while dependents were only marked in
        // the database. The lock keeps the maps and cancelledIds consistent with any code holding
        // the same lock.
        synchronized (processor.lock) {
            WorkLogger logger = WorkLogger.get();
            int priority = WorkProcessor.logPriority;
            String.format("Processor cancelling %s", workSpecId);
            logger.debug();
            processor.cancelledIds.add(workSpecId);
            WorkerRunner wrapper = (WorkerRunner) processor.foregroundWorkMap.remove(workSpecId);
            boolean isEnqueuedInProcessor = (wrapper != null);
            if (wrapper == null) {
                wrapper = (WorkerRunner) processor.enqueuedWorkMap.remove(workSpecId);
            }
            WorkProcessor.interrupt(workSpecId, wrapper);
            // True only when the worker came from foregroundWorkMap, so the foreground service is
            // stopped just in that case.
            if (isEnqueuedInProcessor) {
                processor.stopForegroundService();
            }
        }

        for (WorkScheduler scheduler : (List<WorkScheduler>) workManagerImpl.schedulers) {
            scheduler.cancel(workSpecId);
        }
    }

    /**
     * Clients implement this method to do the actual cancel work.
     */
    public abstract void doWork();

    @Override
    public final void run() {
        io.sentry.y2 op = mOperation;
        try {
            doWork();
            op.F(OperationStates.SUCCESS);
        } catch (Throwable t) {
            op.F(new OperationFailure(t));
        }
    }
}
