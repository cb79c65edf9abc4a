@file:JvmName("DimensionsHelperKt")

package tv.mirada.iris.android.androidcomponents.utility

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import unnamed.DimensionsAction
import unnamed.InsetsDispatcher

/**
 * Registers the given action [f] as the view's insets listener, passing it the view's
 * original padding together with the current insets.
 */
public fun View.applyInsets(f: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    applyInsetsListener(false, f)
}

/**
 * Wrap [ViewCompat.setOnApplyWindowInsetsListener] to also request insets as soon as the view is attached,
 * and store the view's original padding that is passed on to [f].
 */
public fun View.applyInsetsListener(
    suppressLogging: Boolean,
    f: (View, WindowInsetsCompat, InitialPadding) -> Unit
) {
    // The padding is captured once, before any insets arrive, so every later inset pass starts
    // from the layout's own values instead of adding onto padding set by an earlier pass.
    val originalPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this, InsetsDispatcher(f, originalPadding, suppressLogging))
    // Insets are only dispatched to attached views, so a detached view has to wait for attach
    // before a request has any effect.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The attach listener removes itself first, so the request runs once, not on every
                // later re-attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Runs the given action with the status bar height (0 while the status bars are not visible)
 * whenever insets are applied to the view.
 */
public fun View.doWhenStatusBarHeightChanges(f: DimensionsAction) {
    doWhenStatusBarHeightChanges(false, f)
}

/**
 * Runs the given action with the status bar height (0 while the status bars are not visible)
 * whenever insets are applied to the view.
 */
public fun View.doWhenStatusBarHeightChanges(
    suppressLogging: Boolean,
    f: (View, Int?, InitialPadding) -> Unit
) {
    // A hidden status bar reports 0 rather than its stale height, so callers can reset their
    // padding on that value.
    applyInsetsListener(suppressLogging) { v, insets, padding ->
        f(v, if (insets.isVisible(WindowInsetsCompat.Type.statusBars())) insets.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0, padding)
    }
}

/**
 * Reads a fixed dimension resource in pixels; it does not measure the action bar as shown.
 */
public fun Fragment.getActionBarHeight(): Int {
    return resources.getDimensionPixelSize(R.dimen.actionbar_height)
}
