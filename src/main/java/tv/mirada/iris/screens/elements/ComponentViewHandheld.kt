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

import unnamed.Artwork
import unnamed.ArtworkCallback
import unnamed.BaseElementsPresenter
import unnamed.ComponentListener
import unnamed.DialogCallback
import unnamed.ElementDelegate
import unnamed.ElementMapper
import unnamed.ElementView
import unnamed.EventType
import unnamed.HostContext
import unnamed.Presenter
import unnamed.ResumedChecker
import unnamed.ViewHost

/**
 * Abstract base view for a handheld component, wrapping [ElementDelegate] and exposing a
 * presentation [Presenter].
 */
abstract class ComponentViewHandheld constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ElementView, ViewHost, DefaultLifecycleObserver {
    /**
     * The delegate is built with the view's context and no second argument, and it lives as long
     * as this view.
     */
    protected val elementDelegate: ElementDelegate = ElementDelegate(context, null)
    var componentScope: CoroutineScope? = null
    lateinit var lifecycle: DialogCallback
    lateinit var dataModelMapper: ElementMapper
    lateinit var componentListener: ComponentListener
    var fragmentRef: WeakReference<Fragment>? = null
    abstract val presenter: Presenter?

    /**
     * Configures this view with the dependencies it needs.
     *
     * @param lifecycleChecker Stored as this view's [lifecycle].
     * @param dataModelMapper Mapper used to transform server models into UI element models.
     * @param componentListener Listener for component-level events.
     * @param fragmentRef Weak reference to the fragment hosting this view.
     */
    open fun configure(lifecycleChecker: ResumedChecker, dataModelMapper: ElementMapper, componentListener: ComponentListener, fragmentRef: WeakReference<Fragment>?) {
        // lifecycle, dataModelMapper and componentListener are lateinit. Reading any of them
        // before configure throws UninitializedPropertyAccessException.
        this.lifecycle = lifecycleChecker
        this.dataModelMapper = dataModelMapper
        this.componentListener = componentListener
        this.fragmentRef = fragmentRef
    }

    /**
     * Prepares this view for display.
     *
     * Creates [componentScope] on the main dispatcher and registers this view as an observer of
     * the hosting fragment's lifecycle.
     */
    override fun attach(hostContextWindows: HostContext?, componentId: Parcelable?, currentPosition: Int) {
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
            it.getLifecycle()?.addObserver(this)
        }
    }

    /**
     * Detaches this view from the hosting screen.
     *
     * Removes this observer from the fragment lifecycle and cancels [componentScope].
     */
    override fun release() {
        val ref = fragmentRef
        // This must reach the same fragment used in attach. If fragmentRef is replaced by
        // configure in between, the first fragment keeps this view as an observer.
        ref?.get()?.let {
            it.getLifecycle()?.removeObserver(this)
        }
        // Cancelling stops every coroutine launched in componentScope. Clearing the field then
        // makes a later release a no-op and marks the view as needing attach again.
        componentScope?.cancel(cause = null)
        componentScope = null
    }

    /**
     * @return Always `null` for handheld; no state is saved here.
     */
    override fun saveStateImage(): Parcelable? {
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
        presenter?.let { (it as BaseElementsPresenter).markPaused() }
    }

    /**
     * Called when the view resumes; lets the presenter run a refresh that was deferred while
     * paused.
     */
    open fun resume() {
        // This has the same cast requirement as pause: a non-null presenter that is not a
        // BaseElementsPresenter throws.
        presenter?.let { (it as BaseElementsPresenter).resume() }
    }

    /**
     * Forwards lifecycle destruction to the content delegate.
     */
    final override fun destroy() {
        elementDelegate.destroy()
    }

    /**
     * Forwards a reset signal to the content delegate.
     */
    override fun reset() {
        elementDelegate.reset()
    }

    /**
     * Binds a list of UI element models to this view, delegating to the [elementDelegate].
     *
     * @param models List of element UI models to display.
     * @param artwork Optional artwork for the component.
     */
    final override fun bind(models: ArrayList<*>?, artwork: Artwork?) {
        elementDelegate.bind(models, artwork)
    }

    /**
     * Forwards artwork and its callback to the content delegate.
     */
    final override fun loadArtwork(artwork: Artwork?, callback: ArtworkCallback?) {
        elementDelegate.loadArtwork(artwork, callback)
    }

    /**
     * Forwards a view event to the content delegate.
     *
     * @param type The [EventType] to handle.
     */
    override fun onEvent(type: EventType) {
        elementDelegate.onEvent(type)
    }

    /**
     * Forwards a stop signal to the content delegate.
     */
    final override fun stop() {
        elementDelegate.stop()
    }

    /**
     * Unbinds all content elements from this view, delegating to the [elementDelegate].
     */
    final override fun unbind() {
        elementDelegate.unbind()
    }

    /**
     * Forwards a view destruction signal to the content delegate.
     */
    final override fun destroyView() {
        elementDelegate.destroyView()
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
    override fun getOffsets(outRect: Rect, position: Int) {
    }
}
