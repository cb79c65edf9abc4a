package tv.mirada.iris.screens.operatorpackage

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.databinding.OperatorPackageLayoutBinding

/**
 * Builds the layout binding from an inflated root view, looking up each child by ID. Required
 * views abort the build when missing; optional ones may be null in the binding.
 */
object OperatorPackageFragmentBindingClosure2 : (View) -> OperatorPackageLayoutBinding {
    override fun invoke(view: View): OperatorPackageLayoutBinding {
        // ID of the required view reported when it is missing
        var missingId = R.id.channelsRecyclerView
        // Each required lookup first records its ID in missingId, so the exception names the first
        // view that failed.
        val channelsRecyclerView = ViewBindings.a(R.id.channelsRecyclerView, view) as RecyclerView?
        if (channelsRecyclerView != null) {
            missingId = R.id.channelsTitle
            val channelsTitle = ViewBindings.a(R.id.channelsTitle, view) as TextView?
            if (channelsTitle != null) {
                missingId = R.id.container
                val container = ViewBindings.a(R.id.container, view) as ConstraintLayout?
                if (container != null) {
                    missingId = R.id.descriptionTextView
                    val descriptionTextView = ViewBindings.a(R.id.descriptionTextView, view) as TextView?
                    if (descriptionTextView != null) {
                        // foregroundHeader and foregroundProtector are optional: a null result is
                        // passed straight into the binding with no check.
                        val foregroundHeader = ViewBindings.a(R.id.foregroundHeader, view) as ImageView?
                        val foregroundProtector = ViewBindings.a(R.id.foregroundProtector, view) as ImageView?
                        missingId = R.id.loadingView
                        val loadingView = ViewBindings.a(R.id.loadingView, view) as ProgressBar?
                        if (loadingView != null) {
                            // scrollContainer is optional too, so no missingId update precedes it.
                            val scrollContainer = ViewBindings.a(R.id.scrollContainer, view) as NestedScrollView?
                            missingId = R.id.subscribeButton
                            val subscribeButton = ViewBindings.a(R.id.subscribeButton, view) as Button?
                            if (subscribeButton != null) {
                                missingId = R.id.subscriptionImage
                                val subscriptionImage = ViewBindings.a(R.id.subscriptionImage, view) as ImageView?
                                if (subscriptionImage != null) {
                                    missingId = R.id.subscriptionImageContainer
                                    // This view must exist, but it is only checked and never
                                    // stored in the binding.
                                    if ((ViewBindings.a(R.id.subscriptionImageContainer, view) as View?) != null) {
                                        missingId = R.id.subscriptionTitle
                                        val subscriptionTitle = ViewBindings.a(R.id.subscriptionTitle, view) as TextView?
                                        if (subscriptionTitle != null) {
                                            missingId = R.id.subtitleTextView
                                            val subtitleTextView = ViewBindings.a(R.id.subtitleTextView, view) as TextView?
                                            if (subtitleTextView != null) {
                                                return OperatorPackageLayoutBinding(
                                                    channelsRecyclerView,
                                                    channelsTitle,
                                                    container,
                                                    descriptionTextView,
                                                    foregroundHeader,
                                                    foregroundProtector,
                                                    loadingView,
                                                    scrollContainer,
                                                    subscribeButton,
                                                    subscriptionImage,
                                                    subscriptionTitle,
                                                    subtitleTextView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; missingId then holds that view's ID.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }
}
