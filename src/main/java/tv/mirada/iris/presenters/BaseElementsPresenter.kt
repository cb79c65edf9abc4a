/*
 * Tracks the refresh timing of one elements component. Results go to the refresh scheduler, whose
 * expiry callback clears the active id and tells the listener the component is dismissed. pause
 * cancels the scheduler but keeps the id, and resume dismisses a pending component at once so it
 * catches up. The view is held weakly and dropped on release.
 */
package tv.mirada.iris.presenters

import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentView

abstract class BaseElementsPresenter<V, T>(
  view: V,
  val componentListener: ComponentListener,
  refreshScheduler: ElementsRefreshSchedulerImpl,
  private var resumed: Boolean
) : ElementsPresenter<T> {

  private var activeComponentId: String? = null

  private val refreshScheduler: ElementsRefreshScheduler = refreshScheduler

  /**
   * Held weakly so the presenter does not keep a closed view alive; release sets it to null.
   */
  protected var view: WeakReference<V>? = WeakReference(view)

  fun attachedView(): V? = view?.get()

  fun onComponentError(componentId: String, error: ElementsError) {
    // Only NotFound removes the component; any other error is ignored here.
    if (error == ElementsError.NotFound) {
      componentListener.onComponentRemoved(componentId)
    }
  }

  fun onComponentRemoved(componentId: String) {
    componentListener.onComponentRemoved(componentId)
  }

  fun onResult(componentId: String, componentResult: Result<ElementsError, ElementsComponentData>) {
    // A success with null data schedules nothing.
    if (componentResult.isSuccess) {
      val newData = componentResult.data
      if (newData != null) {
        scheduleUpdate(componentId, newData)
      }
    } else {
      // A failed result must carry an error, or !! throws. Only a non-negative retryAfter is
      // scheduled; a null or negative value means no retry and no dismissal.
      componentResult.error!!.retryAfter?.takeIf { it >= 0 }?.let {
        val delay = refreshScheduler.scheduleIndex(it) {
          activeComponentId = null
          componentListener.onComponentDismissed(componentId)
        }
        scheduleRefresh(delay, componentId)
      }
    }
  }

  protected fun scheduleUpdate(componentId: String, newData: ElementsComponentData) {
    // The scheduler works out the delay from the data. When it fires, the active id is cleared
    // before the listener is told, so a later resume does not dismiss the component again.
    val delay = refreshScheduler.scheduleComponent(newData) {
      activeComponentId = null
      componentListener.onComponentDismissed(componentId)
    }

    scheduleRefresh(delay, componentId)
  }

  fun scheduleRefresh(delay: Long, componentId: String) {
    // A negative delay records nothing. Worked case: a result with a 30000 ms delay that arrives
    // while paused records the id and cancels the timer, so resume dismisses the component
    // straight away instead of after 30 s.
    if (delay >= 0) {
      IrisLogger.debug(TAG, "Updating component $componentId in $delay ms")
      activeComponentId = componentId
      if (!resumed) {
        IrisLogger.debug(TAG, "Component $componentId is paused, cancel refresh")
        refreshScheduler.cancel()
      }
    }
  }

  override fun pause() {
    // Guarded by the flag, so repeated pauses do nothing; the id is kept for resume.
    if (resumed) {
      resumed = false
      refreshScheduler.cancel()
      activeComponentId?.let {
        IrisLogger.debug(TAG, "Component $it paused, cancelled refresh")
      }
    }
  }

  override fun release() {
    // Cleared first so that no later resume dismisses a released component.
    activeComponentId = null
    refreshScheduler.cancel()
    view = null
  }

  override fun resume() {
    if (!resumed) {
      resumed = true
      activeComponentId?.let { componentId ->
        IrisLogger.debug(TAG, "Component $componentId resumed, executing refresh")
        // Cleared before notifying, so each pending refresh causes only one dismissal.
        activeComponentId = null
        componentListener.onComponentDismissed(componentId)
      }
    }
  }

  private companion object {
    const val TAG = "BaseElementsPresenter"
  }
}
