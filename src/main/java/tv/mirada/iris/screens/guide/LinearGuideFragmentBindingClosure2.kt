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
 * Binds the guide layout by looking up each required child in order; the first missing one aborts
 * the bind.
 */
internal object LinearGuideFragmentBindingClosure2 : (View) -> LinearGuideFragmentBinding {
    override fun invoke(p1: View): LinearGuideFragmentBinding {
        // Holds the id of the view currently looked up, reported if it is missing
        var id = R.id.channelListLayout
        val channelListLayout = ViewBindings.a(id, p1) as FilterBar?
        if (channelListLayout != null) {
            id = R.id.disabledTimeLayer
            val disabledTimeLayer = ViewBindings.a(id, p1) as View?
            if (disabledTimeLayer != null) {
                id = R.id.errorMessageImageView
                val errorMsgImageView = ViewBindings.a(id, p1) as ImageView?
                if (errorMsgImageView != null) {
                    id = R.id.errorMessageLayout
                    val errorMessageLayout = ViewBindings.a(id, p1) as LinearLayout?
                    if (errorMessageLayout != null) {
                        id = R.id.errorMessageTextView
                        val errorMessageTextView = ViewBindings.a(id, p1) as TextView?
                        if (errorMessageTextView != null) {
                            id = R.id.guideRecyclerView
                            val guideRecyclerView = ViewBindings.a(id, p1) as RecyclerView?
                            if (guideRecyclerView != null) {
                                id = R.id.timeRangeLayout
                                val timeRangeLayout = ViewBindings.a(id, p1) as TimeAxisPhoneView?
                                if (timeRangeLayout != null) {
                                    id = R.id.tvGuideErrorCodeTextView
                                    val tvGuideErrorCodeTextView = ViewBindings.a(id, p1) as TextView?
                                    if (tvGuideErrorCodeTextView != null) {
                                        // The root must be a ConstraintLayout; any other root type
                                        // fails with a cast exception instead of the missing-view
                                        // error.
                                        p1 as ConstraintLayout
                                        return LinearGuideFragmentBinding(channelListLayout, disabledTimeLayer, errorMsgImageView, errorMessageLayout, errorMessageTextView, guideRecyclerView, timeRangeLayout, tvGuideErrorCodeTextView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the resource name makes the error point at
        // the layout id.
        val R_throw = p1.resources
        val resourceName = R_throw.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
