package tv.mirada.iris.screens.elements

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.SelectActionView
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.presenters.BaseElementsPresenter
import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.presenters.ElementsPresenter
import tv.mirada.iris.presenters.SelectActionContract
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentView
import tv.mirada.iris.uiframework.components.pagecomponent.MenuComponent
import tv.mirada.iris.uiframework.view.mappings.ElementsDataModelMapper

/**
 * Abstract base view for a handheld component, wrapping [SelectActionView] and exposing a
 * presentation [ElementsPresenter].
 */
abstract class ComponentViewHandheld constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), SelectActionContract.View, ComponentView, DefaultLifecycleObserver {
    /**
     * The delegate is built with the view's context and no second argument, and it lives as long
     * as this view.
     */
    protected val elementDelegate: SelectActionView = SelectActionView(context, null)
    var componentScope: CoroutineScope? = null
    lateinit var lifecycle: MiradaLifecycle
    lateinit var dataModelMapper: ElementsDataModelMapper
    lateinit var componentListener: ComponentListener
    var fragmentRef: WeakReference<Fragment?>? = null
    abstract val presenter: ElementsPresenter<*>?

    /**
     * Configures this view with the dependencies it needs.
     *
     * @param lifecycleChecker Stored as this view's [lifecycle].
     * @param dataModelMapper Mapper used to transform server models into UI element models.
     * @param componentListener Listener for component-level events.
     * @param fragmentRef Weak reference to the fragment hosting this view.
     */
    open fun setup(lifecycleChecker: MiradaLifecycle, dataModelMapper: ElementsDataModelMapper, componentListener: ComponentListener, fragmentRef: WeakReference<*>?) {
        // lifecycle, dataModelMapper and componentListener are lateinit. Reading any of them
        // before configure throws UninitializedPropertyAccessException.
        this.lifecycle = lifecycleChecker
        this.dataModelMapper = dataModelMapper
        this.componentListener = componentListener
        @Suppress("UNCHECKED_CAST")
        this.fragmentRef = fragmentRef as WeakReference<Fragment?>?
    }

    /**
     * Prepares this view for display.
     *
     * Creates [componentScope] on the main dispatcher and registers this view as an observer of
     * the hosting fragment's lifecycle.
     */
    override fun bindComponent(component: Component, state: Parcelable?, position: Int) {
        // Each attach builds a new scope, and the old scope is not cancelled here. So release must
        // run between two attaches or the earlier scope's jobs keep running.
        val job = SupervisorJob()
        // Dispatchers.Main.immediate runs a launch straight away when the caller is already on the
        // main thread, and dispatches only from other threads. SupervisorJob keeps one failed
        // child from cancelling the rest of the scope.
        componentScope = CoroutineScope(job.plus(Dispatchers.Main.immediate))
        val ref = fragmentRef
        // If the weak reference is null or its fragment has been collected, no observer is added.
        // onResume and onPause then never reach this view.
        ref?.get()?.let {
            it.lifecycle.addObserver(this)
        }
    }

    /**
     * Detaches this view from the hosting screen.
     *
     * Removes this observer from the fragment lifecycle and cancels [componentScope].
     */
    override fun reset() {
        val ref = fragmentRef
        // This must reach the same fragment used in attach. If fragmentRef is replaced by
        // configure in between, the first fragment keeps this view as an observer.
        ref?.get()?.let {
            it.lifecycle.removeObserver(this)
        }
        // Cancelling stops every coroutine launched in componentScope. Clearing the field then
        // makes a later release a no-op and marks the view as needing attach again.
        componentScope?.cancel(cause = null)
        componentScope = null
    }

    /**
     * @return Always `null` for handheld; no state is saved here.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Resumes the presenter when the hosting fragment resumes.
     */
    final override fun onResume(owner: LifecycleOwner) {
        // These final overrides let subclasses change behaviour only through the open pause and
        // resume hooks, not the lifecycle callbacks.
        super<DefaultLifecycleObserver>.onResume(owner)
        resume()
    }

    /**
     * Pauses the presenter when the hosting fragment pauses.
     */
    final override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        pause()
    }

    /**
     * Called when the view is paused; lets the presenter cancel its pending refresh.
     */
    open fun pause() {
        // presenter must be a BaseElementsPresenter. Any other non-null Presenter throws
        // ClassCastException here. A null presenter skips the call.
        presenter?.let { (it as BaseElementsPresenter<*, *>).pause() }
    }

    /**
     * Called when the view resumes; lets the presenter run a refresh that was deferred while
     * paused.
     */
    open fun resume() {
        // This has the same cast requirement as pause: a non-null presenter that is not a
        // BaseElementsPresenter throws.
        presenter?.let { (it as BaseElementsPresenter<*, *>).resume() }
    }

    /**
     * Forwards the dismissal to the content delegate.
     */
    final override fun dismiss() {
        elementDelegate.dismiss()
    }

    /**
     * Forwards the pop-up to the content delegate.
     */
    override fun showPopUp() {
        elementDelegate.showPopUp()
    }

    /**
     * Shows the options through the [elementDelegate].
     *
     * @param options Options to show.
     * @param onAction Run when one is chosen.
     */
    final override fun showOptions(options: ArrayList<String>, onAction: () -> Unit) {
        elementDelegate.showOptions(options, onAction)
    }

    /**
     * Forwards the node action to the content delegate.
     */
    final override fun showNodeAction(action: () -> Unit, node: ElementsNode?) {
        elementDelegate.showNodeAction(action, node)
    }

    /**
     * Forwards the action type to the content delegate.
     *
     * @param actionType The action type run.
     */
    override fun onActionType(actionType: ElementsSelectAction.Type) {
        elementDelegate.onActionType(actionType)
    }

    /**
     * Forwards a progress signal to the content delegate.
     */
    final override fun showProgress() {
        elementDelegate.showProgress()
    }

    /**
     * Forwards the end of progress to the [elementDelegate].
     */
    final override fun hideProgress() {
        elementDelegate.hideProgress()
    }

    /**
     * Forwards a failure to the content delegate.
     */
    final override fun showFailure() {
        elementDelegate.showFailure()
    }

    /**
     * Forwards a parental block to the content delegate.
     */
    final override fun showParentalBlock() {
        elementDelegate.showParentalBlock()
    }

    /**
     * Reports whether this view is currently in the resumed state, delegating to [elementDelegate].
     *
     * @return `true` if the view is currently resumed.
     */
    override fun isResumed(): Boolean {
        return elementDelegate.isResumed()
    }

    /**
     * Computes the pixel offsets for a child at [position] within this view.
     *
     * No-op in this implementation; subclasses may override to apply custom offsets.
     *
     * @param outRect Output rectangle to which offsets are written.
     * @param position Position of the child component.
     */
    override fun scrollToFocus(outRect: Rect, position: Int) {
    }

    /**
     * No menu is shown by a component itself; menu views override this.
     */
    override fun showMenu(menuComponent: MenuComponent) {
    }

    /**
     * Nothing to bring up to date before a state is saved; components holding a live state
     * override this.
     */
    override fun refresh() {
    }
}
