package unnamed

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Window layout settings for full-screen playback. */
object LayoutParamsHelper {

    /** Lets the window's content reach into the display cutout on the short edges of the screen. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyDisplayCutoutMode(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
