/*
 * Runs an endless loop that parks until the context reports work. When recordModifications returns
 * true, it awaits a frame that runs ApplyFrameWork over five scratch collections, which are
 * created once and reused on every pass. After that frame it takes the removed movable content
 * references and their states from the context under stateLock, and clears both. The static
 * helpers drainInto and clearAll copy and clear the context's pending inserts and empty the
 * scratch collections.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PendingSyncCoroutine(
    val context: CompositionContext
) : suspend (CoroutineScope, FrameClock) -> Unit {

  override suspend fun invoke(scope: CoroutineScope, frameClock: FrameClock) {
    val pendingItems = mutableListOf<Any?>()
    val pendingKeys = mutableListOf<Any?>()
    val pendingRefs = mutableListOf<Any?>()
    val pendingSet = mutableSetOf<Any?>()
    val pendingTags = mutableSetOf<Any?>()

    while (true) {
      synchronized(context.stateLock) {}

      // waits until the context reports pending work
      if (!context.hasWork()) {
        suspendCancellableCoroutine<Unit> { continuation ->
          val resumeNow = synchronized(context.stateLock) {
            // hasWork is checked again under stateLock so that work arriving after the first check
            // is not missed; otherwise the continuation is stored in context.resume to be resumed
            // later.
            if (context.hasWork()) {
              continuation
            } else {
              context.resume = continuation
              null
            }
          }
          // Resumes outside the lock only when work was already present, so the coroutine does not
          // stay suspended.
          resumeNow?.resume(Unit)
        }
      }

      if (CompositionContext.recordModifications(context)) {
        frameClock.awaitFrame(ApplyFrameWork(context, pendingItems, pendingKeys, pendingSet, pendingRefs, pendingTags))

        val removed = synchronized(context.stateLock) {
          if (context.removedContent.isNotEmpty()) {
            val references = context.removedContent.values.flatten()
            context.removedContent.clear()
            val pairs = ArrayList<Pair<MovableContentReference, MovableContentState?>>(references.size)
            for (index in references.indices) {
              val reference = references[index]
              pairs.add(Pair(reference, context.contentStates[reference]))
            }
            context.contentStates.clear()
            pairs
          } else {
            emptyList()
          }
        }

        for (index in removed.indices) {
          val state = removed[index].second
          // removed content that still holds a state ends in a failure
          if (state != null) {
            throw NullPointerException()
          }
        }
      }
    }
  }

  public companion object {
    @JvmStatic
    public fun drainInto(list: MutableList<Any?>, context: CompositionContext) {
      // The list is cleared first, so it ends up holding only the inserts copied under the lock,
      // and those are then removed from the context.
      list.clear()
      synchronized(context.stateLock) {
        val inserts = context.pendingInserts
        for (index in 0 until inserts.size) {
          list.add(inserts[index])
        }
        context.pendingInserts.clear()
      }
    }

    @JvmStatic
    public fun clearAll(
      pendingItems: MutableList<Any?>,
      pendingKeys: MutableList<Any?>,
      pendingRefs: MutableList<Any?>,
      pendingSet: MutableSet<Any?>,
      pendingTags: MutableSet<Any?>
    ) {
      pendingItems.clear()
      pendingKeys.clear()
      pendingRefs.clear()
      pendingSet.clear()
      pendingTags.clear()
    }
  }
}
