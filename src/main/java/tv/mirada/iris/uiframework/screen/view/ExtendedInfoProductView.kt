/*
 * Wraps a product layout in a view binding built by hand. The constructor inflates the layout,
 * adds it as the only child and finds its four required TextViews. It then passes them with the
 * root to the binding that callers use to set the texts.
 */
package tv.mirada.iris.uiframework.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.R
import unnamed.BindingUtils
import tv.mirada.iris.uiframework.databinding.ExtendedInfoProductViewBinding

/**
 * Shows the title, remaining time, rental info and versions of a product.
 */
class ExtendedInfoProductView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet?
) : FrameLayout(context, attrs, 0, 0){

    val binding: ExtendedInfoProductViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.extended_info_product_view, this, false)
        addView(view)
        // Each lookup throws NullPointerException naming the missing id, so the binding is never
        // built without one of its views.
        val headerTitle = requireChildView(R.id.headerTitle, view)
        val remainTime = requireChildView(R.id.remainTime, view)
        val rentedProductInfo = requireChildView(R.id.rentedProductInfo, view)
        val versionsInfo = requireChildView(R.id.versionsInfo, view)
        // The cast needs the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        binding = ExtendedInfoProductViewBinding(view as LinearLayout, headerTitle, remainTime, rentedProductInfo, versionsInfo)
    }

    // Fails like a generated view binding when a child required by the layout is missing
    private fun requireChildView(id: Int, parent: View): TextView =
        BindingUtils.findChildViewById<TextView>(id, parent)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
