/*
 * Shows a recording's time and channel. The binding is built by hand at construction from an
 * inflated layout. bindRecording writes the formatted event time and the channel name into it. The
 * time comes from formatEventDate, which callers may replace; by default it formats the start with
 * a day, month and time pattern in the device's default locale.
 */
package tv.mirada.iris.uiframework.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.BindingUtils
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.uiframework.databinding.ExtendedInfoRecordingsLayoutBinding

class ExtendedInfoRecordingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Property initializers run in declaration order, so the layout is inflated and checked before
     * dateFormat exists; the default formatter reads dateFormat only when called.
     */
    val binding = LayoutInflater.from(context)
        .inflate(R.layout.extended_info_recordings_layout, this, false).let { view ->
            addView(view)
            val recordingChannel = requireChildView(R.id.recordingChannel, view)
            val recordingExpiry = requireChildView(R.id.recordingExpiry, view)
            val recordingInfo = requireChildView(R.id.recordingInfo, view)
            val recordingLabel = requireChildView(R.id.recordingLabel, view)
            ExtendedInfoRecordingsLayoutBinding(view as ConstraintLayout, recordingInfo, recordingLabel, recordingChannel, recordingExpiry)
        }

    /**
     * The device default locale is read once, at construction.
     */
    val dateFormat = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())

    var formatEventDate : (Event) -> String = {
        dateFormat.format(it.start)
    }

    // Fails like a generated view binding when a child required by the layout is missing
    private fun requireChildView(id: Int, parent: View): TextView =
        BindingUtils.findChildViewById<TextView>(id, parent)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    fun bindRecording(li: Event?) {

        // A null event leaves the previous texts in place.
        if (li == null) return

        with(binding) {
            with(durationText as TextView) {
                text = formatEventDate(li)
            }

            with(titleText as TextView) {
                val channel = li.channel
                // A missing channel clears the text rather than keeping the old name.
                text = channel?.name
            }

        }
    }
}
