package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import tv.mirada.iris.uiframework.utils.emphasizeSubstring
import tv.mirada.iris.uiframework.utils.hideKeyboardFromContext

/**
 * View helpers of the Iris screens: visibility, dp conversion, price texts and keyboard, on top
 * of the uiframework helpers.
 */
object ViewUtils {

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        tv.mirada.iris.uiframework.utils.setVisible(view, visible)
    }

    @JvmStatic
    fun setVisibility(visibility: Int, view: View?) {
        view?.visibility = visibility
    }

    @JvmStatic
    fun isTablet(): Boolean = tv.mirada.iris.uiframework.utils.isTablet()

    /** Phones show the live TV screen of the phone layout (LiveTvFragment2), tablets LiveTvFragment. */
    @JvmStatic
    fun useLiveTvFragment2(): Boolean = !isTablet()

    /** Tablets show the grid guide (EpgFragment), phones the linear guide (ChannelGuideFragment). */
    @JvmStatic
    fun useEpgFragment(): Boolean = isTablet()

    @JvmStatic
    fun dpToPx(dp: Int, resources: Resources): Int = tv.mirada.iris.uiframework.utils.dpToPx(dp, resources)

    @JvmStatic
    fun dpToPxFloat(dp: Int, resources: Resources): Float = tv.mirada.iris.uiframework.utils.dpToPxFloat(dp, resources)

    @JvmStatic
    fun toPx(dp: Int): Int = tv.mirada.iris.uiframework.utils.toPx(dp)

    /** The price in the operator's currency format; no price reads as 0. */
    @JvmStatic
    fun convertMoneyToTxt(price: Number?, context: Context): String =
        CoreDeliveryHelper.formatCurrency(price?.toDouble() ?: 0.0, context)

    @JvmStatic
    fun formatPrice(price: Number?, context: Context): String = convertMoneyToTxt(price, context)

    /** The text with the price part emphasized. */
    @JvmStatic
    fun highlightPrice(text: String, price: String?): CharSequence = emphasizeSubstring(text, price)

    @JvmStatic
    fun runOnUi(fragment: Fragment, command: Runnable) {
        tv.mirada.iris.uiframework.utils.runOnUi(fragment, command)
    }

    @JvmStatic
    fun hideKeyboard(context: Context?) {
        hideKeyboardFromContext(context)
    }

    @JvmStatic
    fun hideKeyboardFromView(view: View?): Boolean = tv.mirada.iris.uiframework.utils.hideKeyboard(view)
}
