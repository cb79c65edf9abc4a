/*
 * Gathers stateless top-level helpers for the UI layer: bitmap tinting, display measurements, soft
 * keyboard control, duration and language-list formatting, playback and lifecycle checks, and
 * audio icon binding. Most form factor checks read only AppConfig.deviceClass at call time, so its
 * value then decides each such flag. The screen-size checks read display metrics or the
 * configuration instead. Many functions are aliases that delegate to a core helper such as
 * isMobile, isNotMobile, isStbOrSmartTv, showAudioIcon or hideKeyboardFromContext. Main-thread
 * work goes through runOnMainWhenCreated, which reposts itself to the main looper and rechecks the
 * lifecycle there.
 */
package tv.mirada.iris.uiframework.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import java.util.Locale

import kotlin.math.absoluteValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.TimeshiftStatus
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.DeviceClass

/**
 * Renders the drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size. A null
 * context fails at once with a NullPointerException. A drawable without an intrinsic size reports
 * -1, which Bitmap.createBitmap rejects.
 */
fun createBitmapFromDrawable(context: Context?, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int?): Bitmap {
    val drawable = ContextCompat.getDrawable(context!!, drawableRes)!!
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth, drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Bounds must be set before drawing, because a drawable's default bounds are empty; here it
    // fills the whole bitmap.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    colorRes?.let {
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint; with a
        // null colorRes the original colors are drawn.
        drawable.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }

    drawable.draw(canvas)
    return bitmap
}

/**
 * Returns the width for a mobile device in portrait or a non-mobile one in landscape, and the
 * height otherwise. For example, a non-mobile 1920x1080 window gives 1920 and a mobile 1080x2340
 * one gives 1080.
 */
@IntRange(from = 0)
fun getDisplayShortSideForDevice(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val screenSize = Point()
    display.getSize(screenSize)
    return if (isMobile() && screenSize.x <= screenSize.y) screenSize.x
    else if (isNotMobile() && screenSize.x >= screenSize.y) screenSize.x
    else screenSize.y
}

/**
 * Unlike getSize, getRealSize includes system decoration areas such as the navigation bar, giving
 * the whole display in pixels.
 */
fun getRealDisplaySize(context: Context): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val screenSize = Point()
    display.getRealSize(screenSize)
    return screenSize
}

fun throwNullContext() {
    throw NullPointerException("context")
}

/**
 * Only an Activity context has a focused view whose keyboard can be closed; any other context, or
 * null, does nothing.
 */
fun hideKeyboardFromContext(context: Context?) {
    hideKeyboard((context as? Activity)?.currentFocus)
}

/**
 * Returns false when there is no view, and otherwise what the input method manager reports; focus
 * is cleared after the call whatever it returns.
 */
fun hideKeyboard(focusView: View?): Boolean {
    if (focusView == null) return false
    return (focusView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(focusView.windowToken, 0).also { focusView.clearFocus() }
}

/**
 * Works in either orientation by dividing the long side by the short one, then picks whichever of
 * 16:9 or 4:3 is closer. For example, 2400x1080 gives 2.22, which is 0.44 from 16:9 against 0.89
 * from 4:3, so the result is true; 1024x768 gives false.
 */
fun isSixteenByNineScreen(context: Context): Boolean {
    val screenSize = getRealDisplaySize(context)
    val screenRatio =
        if (screenSize.x > screenSize.y) screenSize.x.toFloat() / screenSize.y
        else screenSize.y.toFloat() / screenSize.x
    return (screenRatio - (16f / 9f)).absoluteValue < (screenRatio - (4f / 3f)).absoluteValue
}

/**
 * Only the STB and SMARTTV classes count; tablets and mobiles do not.
 */
fun isStbOrSmartTv(): Boolean = when (AppConfig.deviceClass) {
    DeviceClass.STB, DeviceClass.SMARTTV -> true
    else -> false
}

/**
 * Tablets and both TV classes all count as not mobile.
 */
fun isNotMobile(): Boolean = !isMobile()

fun isMobile(): Boolean = AppConfig.deviceClass == DeviceClass.MOBILE

fun isTablet(): Boolean = AppConfig.deviceClass == DeviceClass.TABLET

/**
 * Joins the entries with single spaces, swapping each entry equal to QAA in any letter case for
 * the replacement. So eng and qaa with Original give "eng Original"; an empty list gives an empty
 * string.
 */
fun listToString(replacement: String, list: List<String>): String {
    return list.joinToString(" ") { originalString ->
        if (originalString.equals("QAA", ignoreCase = true)) replacement
        else originalString
    }
}

/**
 * Negative input gives 00:00:00. Hours are not wrapped at a day and sub-second parts are dropped,
 * so 3,723,999 ms gives 01:02:03 and 90,000,000 ms gives 25:00:00.
 */
fun formatDuration(millis: Long): String {
    if (millis < 0) return String.format(Locale.getDefault(), "%02d:%02d:%02d", 0, 0, 0)
    val duration = millis.toDuration(DurationUnit.MILLISECONDS)
    return duration.toComponents { hours, minutes, seconds, _ ->
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }
}

/**
 * A null status counts as not timeshifting; an ended one counts as timeshifting whatever its
 * timeshift state.
 */
val PlaybackStatus?.isTimeshifting: Boolean
    get() {
        return if (this == null) false
        else ended || (timeshiftStatus.state == TimeshiftStatus.State.TIMESHIFT)
    }

/**
 * Uses the fragment's view lifecycle, not its own. While no view lifecycle owner exists, before
 * the view is created or after it is destroyed, the command is dropped rather than queued.
 */
fun runWhenViewLifecycleReady(fragment: Fragment, command: Runnable) {
    fragment.viewLifecycleOwnerLiveData.value?.lifecycle?.runOnMainWhenCreated(command)
}

/**
 * Runs the command only while the lifecycle is at least CREATED. Off the main thread it posts
 * itself to the main looper and repeats the state check there, so a lifecycle destroyed in the
 * meantime skips the command.
 */
fun Lifecycle?.runOnMainWhenCreated(command: Runnable) {
    if (this == null || !currentState.isAtLeast(Lifecycle.State.CREATED)) return
    if (Looper.getMainLooper().thread == Thread.currentThread()) command.run()
    else Handler(Looper.getMainLooper()).post { runOnMainWhenCreated(command) }
}

/**
 * The view is hidden first and shown again only when an entry maps to a known audio type. Entries
 * are lowercased and matched against DrawableAudioType labels, and unmatched ones are ignored.
 */
fun showAudioIcon(imageView: ImageView?, contentDelivery: ContentDelivery?) {
    if (imageView == null) return
    imageView.visibility = View.GONE
    if (contentDelivery != null && contentDelivery.audio != null &&
        contentDelivery.audio!!.isNotEmpty()
    ) {
        val audioList = mutableListOf<DrawableAudioType>()
        contentDelivery.audio!!.forEach { audio ->
            DrawableAudioType.fromLabel((audio as String).lowercase(Locale.getDefault()))
                ?.let {
                    audioList.add(it)
                }
        }
        if (audioList.isNotEmpty()) {
            // Reversing and then taking the last element picks the first match in the original
            // order, so Stereo followed by DD+ shows the stereo icon.
            audioList.reverse()
            imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    imageView.resources,
                    audioList[audioList.size - 1].iconRes, null
                )
            )
            imageView.visibility = View.VISIBLE
        }
    }
}

fun setVisibilityIfPresent(visibility: Int, view: View?) {
    view?.let {
        it.visibility = visibility
    }
}

/**
 * SHOW_IMPLICIT requests the keyboard without forcing it.
 */
fun showKeyboard(view: View) {
    val inputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

// ---- keyboard, form factor and main thread helpers of the Iris UI ----

fun hideKeyboard(context: Context?) = hideKeyboardFromContext(context)

/**
 * Without this JVM name, this extension and showKeyboard(View) would compile to the same static
 * method signature in this file's class.
 */
@JvmName("showKeyboardOf")
fun View.showKeyboard() = showKeyboard(this)

// ---- form factor ----

fun isPhone(): Boolean = isMobile()

val isTv: Boolean
    get() = isStbOrSmartTv()

fun isTvDevice(): Boolean = isStbOrSmartTv()

fun Context.isTabletDevice(): Boolean = isTablet()

val Fragment.isTabletDevice: Boolean
    get() = isTablet()

/**
 * Square or undefined orientations count as not landscape.
 */
fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Decides by device class alone, so a tablet counts as large in any window; the overload below
 * measures the configuration's size bucket instead.
 */
fun isLargeScreen(): Boolean = isNotMobile()

/**
 * True for the LARGE and XLARGE size buckets, the two highest values under the mask.
 */
fun isLargeScreen(context: Context): Boolean =
    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/**
 * smallestScreenWidthDp is the shorter side in dp for this context's configuration; below 360
 * counts as small.
 */
val Context.isSmallScreen: Boolean
    get() = resources.configuration.smallestScreenWidthDp < 360

/**
 * Same test on system-wide metrics: the shorter pixel side divided by density gives dp. For
 * example, 1080x2400 at density 3 gives 360 dp, which is not small.
 */
fun isSmallScreen(): Boolean = Resources.getSystem().displayMetrics.let { it.widthPixels.coerceAtMost(it.heightPixels) / it.density < 360 }

/** A phone whose shorter side is at least 600 px wide to the eye: between phone and tablet. */
fun isPhablet(context: Context): Boolean = isMobile() && context.resources.configuration.smallestScreenWidthDp >= 400

/**
 * From here to isDefaultImageEnabled, each flag returns isMobile or isNotMobile, so all of them
 * follow the device class alone.
 */
fun isCompactLayout(): Boolean = isMobile()

fun isCompactScreen(): Boolean = isMobile()

fun isCompactHandheldDevice(): Boolean = isMobile()

fun isPhoneLayout(): Boolean = isMobile()

fun isLargeLayout(): Boolean = isNotMobile()

fun isDualPane(): Boolean = isNotMobile()

fun usesWidePadding(): Boolean = isNotMobile()

fun isDarkTheme(): Boolean = isNotMobile()

fun hasDarkBackground(): Boolean = isNotMobile()

fun shouldUseDarkBackground(): Boolean = isNotMobile()

fun hasLayeredBackground(): Boolean = isNotMobile()

fun isCoreUiEnabled(): Boolean = isNotMobile()

fun isCoreUIEnabled(): Boolean = isNotMobile()

fun isCoreUiHelperActive(): Boolean = isNotMobile()

fun isBreadcrumbEnabled(): Boolean = isNotMobile()

fun shouldShowBreadcrumbs(): Boolean = isNotMobile()

fun shouldShowProfilesPath(): Boolean = isNotMobile()

fun showsProfilesPath(): Boolean = isNotMobile()

fun isHeaderAnimationEnabled(): Boolean = isNotMobile()

fun isSnapshotPreferred(): Boolean = isNotMobile()

fun isPosterImageMode(): Boolean = isMobile()

fun isDefaultImageEnabled(): Boolean = isMobile()

/**
 * True for every class other than STB and SMARTTV, so unlike isMobile it also holds on tablets.
 */
fun isToolbarVisible(): Boolean = !isStbOrSmartTv()

fun shouldShowToolbar(): Boolean = !isStbOrSmartTv()

fun shouldKeepLiveControls(): Boolean = isStbOrSmartTv()

/** Set-top boxes run the reduced UI, without the on-screen choices of the handheld one. */
fun isReducedFunctionality(): Boolean = AppConfig.deviceClass == DeviceClass.STB

/**
 * A missing preferences manager and an unset key both read as false.
 */
fun isBookmarkSyncEnabled(): Boolean = AppConfig.preferencesManager?.getBoolean("iris-client-prefs", "bookmark.sync.enabled", false) ?: false

/**
 * Same rules as bookmark sync, under its own key.
 */
fun isResumeSyncEnabled(): Boolean = AppConfig.preferencesManager?.getBoolean("iris-client-prefs", "resume.sync.enabled", false) ?: false

/**
 * Gives the width of the current orientation in pixels, read from the context's resources rather
 * than from the system-wide metrics used by isWideScreen.
 */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** A landscape screen of 16:9 or wider. */
fun isWideScreen(): Boolean {
    val metrics = Resources.getSystem().displayMetrics
    // The 0.01 margin admits ratios slightly under 16:9. For example, 1920x1080 gives 1.778 and
    // passes against about 1.768, while any portrait screen, with a ratio below 1, fails.
    return metrics.widthPixels.toFloat() / metrics.heightPixels >= 16f / 9f - 0.01f
}

/** Live TV is offered on every device class but the reduced set-top box UI. */
fun isLiveEnabled(): Boolean = !isReducedFunctionality()

/** Error dialogs on TV screens carry no default title. */
fun isDefaultTitleDisabled(): Boolean = isStbOrSmartTv()

/**
 * Returning Nothing lets a call stand wherever any type is expected, since it always throws.
 */
fun notImplemented(): Nothing = throw NotImplementedError()

fun bindAudioIcon(imageView: ImageView?, contentDelivery: ContentDelivery?) = showAudioIcon(imageView, contentDelivery)

/** Runs the command on the main thread while the fragment is attached. */
fun runOnMainThread(fragment: Fragment, command: Runnable) = runOnUi(fragment, command)

/**
 * Same delegation as runOnMainThread.
 */
fun runOnUiThread(fragment: Fragment, command: Runnable) = runOnUi(fragment, command)
