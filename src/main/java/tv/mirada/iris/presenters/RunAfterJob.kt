package tv.mirada.iris.presenters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Waits for the given job, if any, before running the block
private suspend fun CoroutineScope.runAfterJob(job: Job?, block: suspend CoroutineScope.() -> Unit) {
    // A null job runs the block at once; join returns even if the job failed.
    job?.join()
    block.invoke(this)
}
