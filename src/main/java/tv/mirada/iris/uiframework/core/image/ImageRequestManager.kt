/*
 * Holds per-request image settings and drives an ImageView. With no locator, display shows the
 * fallback; otherwise it applies the scale type and hands off to the subclass's startLoad.
 * Subclasses supply loading, fetching and cancelling, and the public applyFallback can be reused
 * outside display.
 */
package tv.mirada.iris.uiframework.core.image

import android.util.LruCache
import android.widget.ImageView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.android.androidinterface.model.URLImageLocator

abstract class ImageRequestManager {

    var locator: ImageLocator? = null
    var scaleType: ImageView.ScaleType? = null

    /**
     * Callbacks are held weakly, so once a listener is collected, get() returns null and the call
     * is skipped.
     */
    var loadCallback: WeakReference<OnLoadCallback>? = null
    var errorCallback: WeakReference<OnErrorCallback>? = null
    var placeholderResId: Int? = null
    var fallbackResId: Int? = null
    var placeholderScaleType: ImageView.ScaleType? = null
    var fallbackScaleType: ImageView.ScaleType? = null

    open fun display(target: ImageView) {
        // With no locator, the view is cleared and any pending load is cancelled before the
        // fallback resource and error callback are applied.
        locator ?: run {
            target.setImageDrawable(null)
            cancel()
            applyFallback(target)
            return
        }

        scaleType?.let { target.scaleType = it }

        // only URL locators are supported
        locator as URLImageLocator

        startLoad()
    }

    abstract fun startLoad()

    abstract fun fetchImage(target: CanvasTarget?, widthPx: Int, heightPx: Int, useCache: Boolean)

    abstract fun cancel()

    fun applyFallback(target: ImageView?) {
        fallbackResId?.let { target?.setImageResource(it) }
        errorCallback?.get()?.onError()
        fallbackScaleType?.let { target?.scaleType = it }
    }

    interface OnLoadCallback {
        fun onLoad()
    }

    interface OnErrorCallback {
        fun onError()
    }

    companion object {
        /**
         * Shared by every instance: one LruCache of byte arrays per Class key, in a map that
         * allows concurrent access.
         */
        val CACHE_CLASS = ConcurrentHashMap<Class<*>, LruCache<String, ByteArray>>()
    }
}
