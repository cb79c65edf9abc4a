/*
 * Screen and window helpers for activities and fragments. UIHelper keeps weak references to the
 * fragments that asked to keep the screen on, and sets or clears the keep-screen-on flag depending
 * on whether any remain. The extension functions hide the system bars or enter fullscreen, set the
 * requested orientation from an OrientationMode, and lay content behind the system bars. The last
 * two helpers compute a snapshot size and load product images through Coil.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import tv.mirada.iris.android.shared.image.ProductImages
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.core.image.CoilRequestManager
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isLandscape
import tv.mirada.iris.uiframework.utils.isPhone
import tv.mirada.iris.uiframework.utils.isTablet
import unnamed.LayoutParamsHelper

object UIHelper {

    /**
     * One list is shared by every caller, and the flag follows the whole list, not each activity.
     * The calling fragment's window keeps the flag while any live fragment in the list asked for
     * it.
     */
    private val keepScreenOnFragments = ArrayList<WeakReference<Fragment>>()

    @JvmStatic
    fun keepScreenOn(fragment: Fragment?, keep: Boolean){
        // A null fragment, or one without an activity, changes neither the list nor any flag.
        fragment?.let { fragmentStrongRef ->

            fragmentStrongRef.activity?.let { activityStrongRef ->

                keepScreenOnFragments.removeIf { it.get() == null } // clear invalid references
                // Removing an existing entry first means a fragment appears at most once. Two
                // calls with true followed by one call with false leave it out of the list.
                keepScreenOnFragments.removeIf { it.get() == fragmentStrongRef } // remove if exists

                if (keep)
                    keepScreenOnFragments.add(WeakReference(fragmentStrongRef))

                // The flag is applied only to the window of the calling fragment's activity.
                if (keepScreenOnFragments.isNotEmpty())
                    activityStrongRef.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                else
                    activityStrongRef.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}

/**
 * A null receiver or a missing window makes this a no-op.
 */
fun FragmentActivity?.hideSystemBars() {
    if (this != null && window != null) {
        // The decor is first set not to fit system windows, so content can draw where the bars
        // were.
        layoutBehindSystemBars()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The display cutout mode is applied only on API 28 and above.
            LayoutParamsHelper.applyDisplayCutoutMode(window.attributes)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 3 = status bars and navigation bars
        WindowInsetsControllerCompat(window, window.decorView).hide(3)

        //allow swipe to show system bars
        WindowInsetsControllerCompat(window, window.decorView).setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }
}

/**
 * Unlike hideSystemBars, this also makes the status bar transparent and chooses how the bars
 * return depending on the API level.
 */
fun FragmentActivity?.enterFullscreen() {
    if (this != null && window != null) {
        layoutBehindSystemBars()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LayoutParamsHelper.applyDisplayCutoutMode(window.attributes)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor
        window.statusBarColor = Color.TRANSPARENT

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 3 = status bars and navigation bars
        WindowInsetsControllerCompat(window, window.decorView).hide(3)
        // On API 31 and above the bars return on swipe; below that they return on touch.
        WindowInsetsControllerCompat(window, window.decorView).setSystemBarsBehavior(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        } else {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
        })
    }
}

/**
 * A null activity is left unchanged. DEVICE_TYPE locks phones to portrait and gives every other
 * device sensor landscape.
 */
fun Activity?.setScreenOrientation(orientation: OrientationMode) {
    this?.requestedOrientation = when (orientation) {
        OrientationMode.DEVICE_TYPE -> {
            if (isPhone()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        OrientationMode.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        OrientationMode.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        OrientationMode.SENSOR -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}

// Lets the content be laid out behind the system bars
fun FragmentActivity.layoutBehindSystemBars() {
    // Content is drawn under the system bars instead of being inset by them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Below API 30 only the LAYOUT_STABLE bit is cleared; the and with its inverse keeps every
    // other visibility bit.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
    }
}

/**
 * The result is 108 dp converted to pixels only for BIG_SNAPSHOT on a tablet in portrait. On a
 * phone, in landscape, or for a null type it is 0.
 */
fun getBigSnapshotSize(type: Cell.ImageType?, context: Context): Int {
    return if (type === Cell.ImageType.BIG_SNAPSHOT && isTablet() && !isLandscape(context)) {
        108.dpToPx(context.resources)
    } else 0
}

/**
 * Nothing is loaded if the images, the view or its context is null. The logo is requested, and the
 * icon resource serves as both the placeholder and the fallback.
 */
fun loadProductImages(productImages: ProductImages?, imageView: ImageView?) {
    if (productImages != null && imageView != null && imageView.context != null) {
        val requestManager: CoilRequestManager = ImageDownloader.createRequestManager(imageView.context)
        requestManager.locator = productImages.logo
        requestManager.placeholderResId = productImages.iconResId
        requestManager.fallbackResId = productImages.iconResId
        requestManager.display(imageView)
    }
}
