package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * View helpers of the Iris screens: dp and sp to pixels, visibility switches, inflating and the
 * lifecycle a view is attached to.
 */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int, resources: Resources): Int = dpToPx(dp, resources.displayMetrics)

    @JvmStatic
    fun dpToPx(dp: Double, resources: Resources): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics))

    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics))

    /** dp to pixels with the system's display metrics. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp, Resources.getSystem())

    @JvmStatic
    fun dipToPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dpToPixels(dp: Int, resources: Resources): Int = dpToPx(dp, resources)

    @JvmStatic
    fun toPixels(dp: Int, resources: Resources): Int = dpToPx(dp, resources)

    @JvmStatic
    fun dpToPxFloat(dp: Int, metrics: DisplayMetrics): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)

    @JvmStatic
    fun dpToPxFloat(dp: Float, metrics: DisplayMetrics): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun spToPx(sp: Int, metrics: DisplayMetrics): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics)

    /** Shows the view, or takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleIf(view: View, condition: Boolean) = setVisible(view, condition)

    /** Hides the view while keeping its space in the layout when the condition holds. */
    @JvmStatic
    fun setHiddenIf(view: View, condition: Boolean) {
        view.visibility = if (condition) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun inflate(parent: ViewGroup, layoutRes: Int, attachToParent: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, attachToParent)

    @JvmStatic
    fun inflateLayout(parent: ViewGroup, layoutRes: Int, attachToParent: Boolean): View =
        inflate(parent, layoutRes, attachToParent)

    /** The lifecycle of the owner the view is attached to, or null when it has none. */
    @JvmStatic
    fun findLifecycle(view: View): Lifecycle? = view.findViewTreeLifecycleOwner()?.lifecycle

    /** The id of a drawable by its name, or 0 when there is none. */
    @JvmStatic
    fun getDrawableId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()
}
