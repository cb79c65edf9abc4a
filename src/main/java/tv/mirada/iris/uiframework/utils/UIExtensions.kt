@file:JvmName("UIExtensionsKt")

package tv.mirada.iris.uiframework.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

/*
 * Small view helpers of the Iris UI: dp/px conversions, visibility, layout inflation, form-factor
 * checks and running work on the main thread while a fragment is attached.
 */

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun metrics(resources: Resources? = null) =
    (resources ?: Resources.getSystem()).displayMetrics

// ---- dimensions ----

fun dpToPx(dp: Int, resources: Resources): Int = dpToPxFloat(dp.toFloat(), resources).toInt()

fun dpToPx(dp: Int, displayMetrics: DisplayMetrics): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)

fun dpToPx(dp: Int): Int = dpToPxF(dp).toInt()

@JvmName("dpToPxOf")
fun Int.dpToPx(resources: Resources): Int = dpToPx(this, resources)

fun Float.dpToPx(resources: Resources): Int = dpToPxFloat(this, resources).toInt()

fun dpToPxFloat(dp: Number, resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics(resources))

fun dpToPxFloat(dp: Number): Float = dpToPxF(dp)

fun dpToPxF(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics())

fun Int.dpToPxF(resources: Resources): Float = dpToPxFloat(this, resources)

fun dpToPxInt(dp: Number): Int = dpToPxF(dp).toInt()

fun dpToPixels(dp: Int, resources: Resources): Int = dpToPx(dp, resources)

@JvmName("dpToPixelsOf")
fun Int.dpToPixels(resources: Resources): Int = dpToPx(this, resources)

fun Int.dpToPixelsFloat(resources: Resources): Float = dpToPxFloat(this, resources)

fun dpToPixelSize(dp: Int, resources: Resources): Int = dpToPx(dp, resources)

fun Int.dipToPx(resources: Resources): Int = dpToPx(this, resources)

fun dimenFromDp(dp: Float, resources: Resources): Float = dpToPxFloat(dp, resources)

fun Int.toDimensionFloat(resources: Resources): Float = dpToPxFloat(this, resources)

fun toPixels(dp: Int, resources: Resources): Int = dpToPx(dp, resources)

@JvmName("toPixelsOf")
fun Int.toPixels(resources: Resources): Int = dpToPx(this, resources)

fun toPx(dp: Int): Int = dpToPx(dp)

val Int.toPx: Int
    get() = dpToPx(this)

fun Int.toPxFloat(resources: Resources): Float = dpToPxFloat(this, resources)

fun Int.toPxFloat(): Float = dpToPxF(this)

fun Float.toPxFloat(): Float = dpToPxF(this)

fun marginPx(dp: Int, resources: Resources): Int = dpToPx(dp, resources)

fun dp(value: Int): Int = dpToPx(value)

fun dp(value: Float): Float = dpToPxF(value)

fun sp(value: Float, resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics(resources))

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

// ---- visibility ----

@JvmName("setViewVisible")
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun setVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

@JvmName("setViewVisibleExt")
fun View.setViewVisible(visible: Boolean) = setVisible(visible)

fun View.applyVisibility(visible: Boolean) = setVisible(visible)

fun View.toggleVisibility(visible: Boolean) = setVisible(visible)

fun View.showIf(condition: Boolean) = setVisible(condition)

fun View.setGone(gone: Boolean) = setVisible(!gone)

fun setVisibility(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

/** Gives each of the views the same visibility (View.VISIBLE, INVISIBLE or GONE). */
fun setViewVisibility(visibility: Int, vararg views: View?) {
    views.forEach { it?.visibility = visibility }
}

/** True while the view is shown and has some part of it on the screen. */
val View.isVisibleOnScreen: Boolean
    get() = isShown && getGlobalVisibleRect(Rect())

/** Covers a blocked item with its veil. */
fun applyParentalVeil(veil: View, blocked: Boolean) {
    veil.setVisible(blocked)
}

// ---- shapes ----

@JvmName("setViewCornerRadius")
fun View.setCornerRadius(radius: Number) {
    val r = radius.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, r)
        }
    }
    clipToOutline = r > 0f
}

fun setCornerRadius(view: View, radius: Number) = view.setCornerRadius(radius)

fun applyCornerRadius(view: View, radius: Number) = view.setCornerRadius(radius)

/** Rounds each corner of the view's background by its own radius, in pixels. */
fun View.roundCorners(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    val shape = (background?.mutate() as? GradientDrawable) ?: GradientDrawable().also { background = it }
    shape.cornerRadii = radii
}

// ---- text ----

/** The text with the part equal to [substring] set in bold. */
fun emphasizeSubstring(text: String, substring: String?): CharSequence {
    val spannable = SpannableString(text)
    if (!substring.isNullOrEmpty()) {
        val start = text.indexOf(substring)
        if (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}

/** The text with its price set in bold. */
fun String.formatPriceSpan(price: String?): CharSequence = emphasizeSubstring(this, price)

/** The languages joined by ", ", with the original version label first when it is one of them. */
fun getLanguagesText(voLabel: String?, languages: List<String>): String {
    val ordered = if (voLabel != null && languages.contains(voLabel)) listOf(voLabel) + (languages - voLabel) else languages
    return ordered.joinToString(", ")
}

// ---- resources and inflation ----

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

@JvmName("inflateLayoutIn")
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View = inflate(layoutRes, attachToRoot)

fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean): View = parent.inflate(layoutRes, attachToRoot)

/** The id of the drawable of that name, or 0 when there is none. */
fun Context.findResourceId(name: String): Int = resources.getIdentifier(name, "drawable", packageName)

/** The id of the drawable of that name, or null when there is none. */
fun Context.findDrawableResource(name: String): Int? = findResourceId(name).takeIf { it != 0 }

fun Context.getActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

fun findFragmentActivity(context: Context?): FragmentActivity? = context?.getActivity() as? FragmentActivity

/** The lifecycle of the activity that shows the view, if it has one. */
fun View.findLifecycle(): Lifecycle? = (context.getActivity() as? LifecycleOwner)?.lifecycle

@Suppress("UNCHECKED_CAST")
fun <T : RecyclerView.ViewHolder> RecyclerView.holdersAsSequence(): Sequence<T> =
    (0 until childCount).asSequence().mapNotNull { getChildViewHolder(getChildAt(it)) as? T }

// ---- running on the main thread ----

private fun Fragment.isUsable() = isAdded && !isDetached && !isRemoving && activity != null

private fun onMain(command: Runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) command.run() else mainHandler.post(command)
}

/** Runs the command on the main thread if the fragment is still attached then. */
fun runOnUi(fragment: Fragment, command: Runnable) {
    onMain { if (fragment.isUsable()) command.run() }
}

fun Fragment.runOnUiThread(block: () -> Unit) = runOnUi(this, Runnable(block))

fun runIfAttached(fragment: Fragment, command: Runnable) = runOnUi(fragment, command)

fun runWithFragment(fragment: Fragment, action: Runnable) = runOnUi(fragment, action)

fun runWithFragment(fragment: Fragment, action: () -> Unit) = runOnUi(fragment, Runnable(action))

fun <F : Fragment> runOnFragment(fragment: F, block: F.() -> Unit) = runOnUi(fragment, Runnable { fragment.block() })

fun Fragment.runWhenAttached(command: Runnable) = runOnUi(this, command)

fun Fragment.postWhenAttached(command: Runnable) {
    mainHandler.post { if (isUsable()) command.run() }
}

fun Fragment.postOnAttached(block: () -> Unit) = postWhenAttached(Runnable(block))

/** Runs the command again on the main thread a moment later, if the fragment is still attached. */
fun Fragment.runDelayedRetry(command: Runnable) {
    mainHandler.postDelayed({ if (isUsable()) command.run() }, 500L)
}

fun Fragment.requestFocusIfAttached(view: View?) {
    if (isUsable() && view?.isAttachedToWindow == true) view.requestFocus()
}

/** Runs the block once the fragment's view exists: now, or after onCreateView. */
fun Fragment.runWhenViewReady(block: () -> Unit) {
    if (view != null) {
        onMain { block() }
    } else {
        viewLifecycleOwnerLiveData.observe(this, object : Observer<LifecycleOwner?> {
            override fun onChanged(owner: LifecycleOwner?) {
                if (owner != null && view != null) {
                    viewLifecycleOwnerLiveData.removeObserver(this)
                    block()
                }
            }
        })
    }
}

fun Fragment.runWhenViewReady(command: Runnable) = runWhenViewReady { command.run() }

fun executeAfterOnCreateView(fragment: Fragment, command: Runnable) = fragment.runWhenViewReady(command)

fun Fragment.runWhenPlayerReady(command: Runnable) = runWhenViewReady(command)
