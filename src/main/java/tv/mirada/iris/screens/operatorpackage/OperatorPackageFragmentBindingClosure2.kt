/*
 * Builds an OperatorPackageLayoutBinding from an inflated root view by looking up each child by
 * resource ID and casting it to its widget type. Ten IDs are required, and three
 * (foregroundHeader, foregroundProtector and scrollContainer) are optional and passed on as null
 * when absent. Lookups run in a fixed order inside nested null checks. A shared missingId is
 * updated before each required lookup so that a failure can name the missing view.
 */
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
 * Implements the function type directly, so the object itself can be handed to code that takes a
 * (View) -> OperatorPackageLayoutBinding.
 */
object OperatorPackageFragmentBindingClosure2 : (View) -> OperatorPackageLayoutBinding {
    /**
     * Returns only when every required view is found, and the first missing one ends the search. A
     * view found under the right ID but of another class fails its nullable cast with a
     * ClassCastException instead.
     */
    override fun invoke(view: View): OperatorPackageLayoutBinding {
        // ID of the required view reported when it is missing
        var missingId = R.id.channelsRecyclerView
        val channelsRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.channelsRecyclerView) as RecyclerView?
        if (channelsRecyclerView != null) {
            missingId = R.id.channelsTitle
            val channelsTitle = ViewBindings.findChildViewById<View>(view, R.id.channelsTitle) as TextView?
            if (channelsTitle != null) {
                missingId = R.id.container
                val container = ViewBindings.findChildViewById<View>(view, R.id.container) as ConstraintLayout?
                if (container != null) {
                    missingId = R.id.descriptionTextView
                    val descriptionTextView = ViewBindings.findChildViewById<View>(view, R.id.descriptionTextView) as TextView?
                    if (descriptionTextView != null) {
                        // Both header images are looked up without touching missingId and without
                        // a null check, so their absence does not stop the binding.
                        val foregroundHeader = ViewBindings.findChildViewById<View>(view, R.id.foregroundHeader) as ImageView?
                        val foregroundProtector = ViewBindings.findChildViewById<View>(view, R.id.foregroundProtector) as ImageView?
                        missingId = R.id.loadingView
                        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loadingView) as ProgressBar?
                        if (loadingView != null) {
                            // Optional like the header images, so the binding receives null if no
                            // view exists under this ID.
                            val scrollContainer = ViewBindings.findChildViewById<View>(view, R.id.scrollContainer) as NestedScrollView?
                            missingId = R.id.subscribeButton
                            val subscribeButton = ViewBindings.findChildViewById<View>(view, R.id.subscribeButton) as Button?
                            if (subscribeButton != null) {
                                missingId = R.id.subscriptionImage
                                val subscriptionImage = ViewBindings.findChildViewById<View>(view, R.id.subscriptionImage) as ImageView?
                                if (subscriptionImage != null) {
                                    missingId = R.id.subscriptionImageContainer
                                    // This view must exist, but it is only checked and is not
                                    // passed to the binding.
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.subscriptionImageContainer) as View?) != null) {
                                        missingId = R.id.subscriptionTitle
                                        val subscriptionTitle = ViewBindings.findChildViewById<View>(view, R.id.subscriptionTitle) as TextView?
                                        if (subscriptionTitle != null) {
                                            missingId = R.id.subtitleTextView
                                            val subtitleTextView = ViewBindings.findChildViewById<View>(view, R.id.subtitleTextView) as TextView?
                                            if (subtitleTextView != null) {
                                                // Arguments are positional, so their order must
                                                // match the binding constructor's parameters.
                                                return OperatorPackageLayoutBinding(view,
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
        // Reached only after a failed required lookup, so missingId holds the ID that was not
        // found. For example, if descriptionTextView is missing, missingId was set to
        // R.id.descriptionTextView just before its lookup, and getResourceName puts its full
        // resource name in the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }
}
