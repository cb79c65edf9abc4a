/*
 * Builds the guide screen's view binding from an inflated root by looking up each required child
 * by id in a fixed order. The lookups are nested, so each one runs only after the one before it
 * found its view. The first missing view stops the chain, and the shared id variable then names
 * that view in the thrown error.
 */
package tv.mirada.iris.screens.guide

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.common.FilterBar
import tv.mirada.iris.android.androidcomponents.grid.TimeAxisPhoneView
import tv.mirada.iris.android.televisa.databinding.LinearGuideFragmentBinding

/**
 * A single stateless instance that can be passed wherever a function from View to the binding is
 * expected.
 */
internal object LinearGuideFragmentBindingClosure2 : (View) -> LinearGuideFragmentBinding {
    override fun invoke(view: View): LinearGuideFragmentBinding {
        // Holds the id of the view currently looked up, reported if it is missing
        var id = R.id.filterBar
        val filterBar = ViewBindings.findChildViewById<View>(view, id) as FilterBar?
        if (filterBar != null) {
            id = R.id.timeAxis
            val timeAxis = ViewBindings.findChildViewById<View>(view, id) as TimeAxisPhoneView?
            if (timeAxis != null) {
                id = R.id.warningIcon
                val warningIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                if (warningIcon != null) {
                    id = R.id.warningLayout
                    val warningLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                    if (warningLayout != null) {
                        id = R.id.warningMessage
                        val warningMessage = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (warningMessage != null) {
                            id = R.id.channelList
                            val channelList = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                            if (channelList != null) {
                                id = R.id.overlay
                                // The overlay is kept as a plain View, with no cast, unlike the
                                // other children.
                                val overlay = ViewBindings.findChildViewById<View>(view, id)
                                if (overlay != null) {
                                    id = R.id.warningCode
                                    val warningCode = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (warningCode != null) {
                                        // Every child was found. The root itself is cast to
                                        // ConstraintLayout, so a root of another type fails here
                                        // with a ClassCastException rather than the missing-view
                                        // error.
                                        return LinearGuideFragmentBinding(view as ConstraintLayout, channelList, filterBar, overlay, timeAxis, warningCode, warningIcon, warningLayout, warningMessage)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id still holds that view's id. For
        // example, a missing timeAxis leaves id at R.id.timeAxis, so the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
