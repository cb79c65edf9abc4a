/*
 * Inflates the event layout into this view and, at construction, resolves its six required child
 * views into a ViewBindings holder kept in binding. The views are looked up in a fixed order.
 * Construction fails with a NullPointerException naming the first one that is missing.
 */
package tv.mirada.iris.uiframework.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.uiframework.view.IrisProgressBar
import unnamed.ViewBindings
import unnamed.BindingUtils

class ExtendedInfoEventView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    private val binding: ViewBindings


    init {
        // Inflated with this view as parent only so its layout params apply, then attached by
        // addView.
        val rootView = LayoutInflater.from(context).inflate(R.layout.extended_info_event_view, this, false)
        addView(rootView)
        // Binds the child views, failing with the id of the first one that is missing
        binding = run {
            // missingId is set to each id just before that view is looked up. When a lookup
            // returns null, the code after the nested checks reports that id.
            var missingId = R.id.eventExpiration
            val eventExpiration = BindingUtils.findChildViewById(R.id.eventExpiration, rootView) as TextView?
            if (eventExpiration != null) {
                missingId = R.id.eventStatus
                val eventStatus = BindingUtils.findChildViewById(R.id.eventStatus, rootView) as TextView?
                if (eventStatus != null) {
                    missingId = R.id.futureChannelName
                    val futureChannelName = BindingUtils.findChildViewById(R.id.futureChannelName, rootView) as TextView?
                    if (futureChannelName != null) {
                        missingId = R.id.headerTitle
                        val headerTitle = BindingUtils.findChildViewById(R.id.headerTitle, rootView) as TextView?
                        if (headerTitle != null) {
                            missingId = R.id.playingChannelName
                            val playingChannelName = BindingUtils.findChildViewById(R.id.playingChannelName, rootView) as TextView?
                            if (playingChannelName != null) {
                                missingId = R.id.progress
                                val progress = BindingUtils.findChildViewById(R.id.progress, rootView) as IrisProgressBar?
                                if (progress != null) {
                                    // Reached only when all six lookups found their views.
                                    return@run ViewBindings(rootView, eventExpiration, eventStatus, futureChannelName, headerTitle, playingChannelName, progress)
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the package, type and entry name of the id, and throws
            // Resources.NotFoundException if the id is unknown.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
