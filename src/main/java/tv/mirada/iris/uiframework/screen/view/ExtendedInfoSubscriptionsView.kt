/*
 * Inflates a layout into this frame, requires each named child and wraps them in a binding, then
 * computes pixel sizes once for later icon calls. addIcon appends a square icon view to a
 * caller-given LinearLayout, spaces it from the children already in that layout, and starts an
 * image download into it with a placeholder.
 */
package tv.mirada.iris.uiframework.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import unnamed.DimensionUtils
import unnamed.ExtendedInfoSubscriptionsBinding
import unnamed.BindingUtils

class ExtendedInfoSubscriptionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    private val binding: ExtendedInfoSubscriptionsBinding

    private val itemMargin: Int
    private val iconSize: Int

    init {
        // attachToRoot is false, so the call returns the layout's own root, which is added next
        // and later cast to LinearLayout; its layout params are still generated by this frame.
        val view = LayoutInflater.from(context).inflate(
                R.layout.extended_info_subscriptions_view,
                this,
                false
        )
        addView(view)

        // Every child view of the layout is required; a missing one fails the construction.
        val checkIcon = BindingUtils.findChildViewById(R.id.checkIcon, view) as ImageView?
                ?: throw missingViewException(view, R.id.checkIcon)
        val headerTitle = BindingUtils.findChildViewById(R.id.headerTitle, view) as TextView?
                ?: throw missingViewException(view, R.id.headerTitle)
        val nonSubscribedLayout = BindingUtils.findChildViewById(R.id.nonSubscribedLayout, view) as LinearLayout?
                ?: throw missingViewException(view, R.id.nonSubscribedLayout)
        val separatorView = BindingUtils.findChildViewById(R.id.separatorView, view)
                ?: throw missingViewException(view, R.id.separatorView)
        val subscribedLayout = BindingUtils.findChildViewById(R.id.subscribedLayout, view) as LinearLayout?
                ?: throw missingViewException(view, R.id.subscribedLayout)

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        binding = ExtendedInfoSubscriptionsBinding(
                view as LinearLayout,
                checkIcon,
                headerTitle,
                nonSubscribedLayout,
                separatorView,
                subscribedLayout
        )

        // Both sizes are computed once here from resources and reused by every addIcon call.
        itemMargin = DimensionUtils.dpToPx(4, resources)
        iconSize = DimensionUtils.dpToPx(30, resources)
        DimensionUtils.dpToPx(18, resources)
    }

    private fun missingViewException(view: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException for an id these resources do not
        // know, and that exception is thrown instead of this one.
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun addIcon(
            layout: LinearLayout,
            locator: ImageLocator
    ) {
        val iconView = ImageView(context)
        val iconParameters = LinearLayout.LayoutParams(iconSize, iconSize)
        // The margin depends only on the layout's current child count: the first child gets 0 and
        // each later one gets itemMargin on its left, so the third icon sits itemMargin after the
        // second.
        iconParameters.setMargins(if (layout.childCount == 0) 0 else itemMargin, 0, 0, 0)
        iconView.adjustViewBounds = true
        layout.addView(iconView, iconParameters)

        // The placeholder shows until the request finishes; the locator is set on this request
        // only.
        val requestSpecs = ImageDownloader.createRequestManager(context)
        requestSpecs.locator = locator
        requestSpecs.placeholderResId = R.drawable.icon_default_add_on
        requestSpecs.display(iconView)
    }
}
