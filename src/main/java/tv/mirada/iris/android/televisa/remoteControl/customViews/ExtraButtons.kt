package tv.mirada.iris.android.televisa.remoteControl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.talletia.iptvclient.android.idmnc.R

import unnamed.BindingUtils
import unnamed.ExtraButtonsBinding
import unnamed.GoogleRemoteFragmentRight

class ExtraButtons(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    val binding: ExtraButtonsBinding

    init {
        // The layout is inflated without attaching and then added, so the inflated root becomes a
        // child of this layout rather than replacing it.
        val view = LayoutInflater.from(context).inflate(R.layout.new_remote_extra_buttons, this, false)
        addView(view)

        val root: LinearLayout = view as LinearLayout

        // These views are required; a layout without them fails in the constructor with the
        // missing resource name.
        val newRemoteAudioSubt = BindingUtils.findChildViewById(R.id.newRemoteAudioSubt, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.newRemoteAudioSubt)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val newRemoteGoToLive = BindingUtils.findChildViewById(R.id.newRemoteGoToLive, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.newRemoteGoToLive)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The start-over button may be absent from the layout, so it stays nullable and is never
        // required.
        val newRemoteStartover = BindingUtils.findChildViewById(R.id.newRemoteStartover, view) as ImageView?

        val newRemoteTransferBack = BindingUtils.findChildViewById(R.id.newRemoteTransferBack, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.newRemoteTransferBack)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val remoteStartover = BindingUtils.findChildViewById(R.id.remoteStartover, view) as ImageView?

        binding = ExtraButtonsBinding(newRemoteGoToLive, newRemoteStartover, newRemoteTransferBack)

        // Set after inflation, so this view lays its single child out horizontally whatever the
        // XML says.
        orientation = LinearLayout.HORIZONTAL
        isClickable = true

        // Click listeners are installed but do nothing, so taps are consumed with no action.
        newRemoteGoToLive.setOnClickListener(View.OnClickListener {

        })
        newRemoteStartover?.setOnClickListener(View.OnClickListener {

        })
        newRemoteTransferBack.setOnClickListener(View.OnClickListener {

        })
    }

    /**
     * The fragment passed in is ignored; no listener is stored.
     */
    fun setExtraButtonsListener(googleRemoteFragmentRight: GoogleRemoteFragmentRight) {

    }

    companion object {
        @JvmField
        val HORIZONTAL: Int = 0
    }
}
