/*
 * Shows the left remote screen, with its layout given to the Fragment constructor. onViewCreated
 * makes this fragment the listener of the number pad and four buttons, and onClick forwards each
 * button to the container contract, either to show the base remote or as a NewRemoteButtons value.
 * updateNumPadState reads the container's current functionality and either disables the pad or
 * restores the pad and channel controls to full opacity. It runs once on view creation and again
 * whenever the parent calls updateScreen.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.televisa.remoteControl.customViews.NumPad
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleParentRemoteToScreens
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleRemoteContainerContract

/**
 *** Class        GoogleRemoteFragmentLeft
 *** Description  Left remote screen with the number pad, the channel buttons and the guide button.
 ***/

class GoogleRemoteFragmentLeft(val fragmentContainer: GoogleRemoteContainerContract.View) : Fragment(R.layout.new_remote_left_screen), View.OnClickListener,
    NumPad.NumPadListener, GoogleParentRemoteToScreens.LeftScreen {

    override fun updateScreen() {
        updateNumPadState()
    }

    /**
     * A null view or an unlisted id matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id

        when {
            viewId != null && viewId == R.id.baseRemote1 -> {
                fragmentContainer.showBaseRemote()
            }

            viewId != null && viewId == R.id.remoteChannelDown -> {
                fragmentContainer.onNewRemoteButtonClicked(GoogleRemoteContainerContract.NewRemoteButtons.CHANNEL_DOWN)
            }

            viewId != null && viewId == R.id.remoteChannelUp -> {
                fragmentContainer.onNewRemoteButtonClicked(GoogleRemoteContainerContract.NewRemoteButtons.CHANNEL_UP)
            }

            viewId != null && viewId == R.id.remoteGoToGuide -> {
                fragmentContainer.onNewRemoteButtonClicked(GoogleRemoteContainerContract.NewRemoteButtons.GUIDE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses ?., so a view missing from the layout is left without a listener
        // instead of throwing.
        view.findViewById<NumPad>(R.id.numPad)?.setNumPadListener(this)

        view.findViewById<View>(R.id.remoteChannelDown)?.setOnClickListener(this)
        view.findViewById<View>(R.id.remoteChannelUp)?.setOnClickListener(this)
        view.findViewById<View>(R.id.remoteGoToGuide)?.setOnClickListener(this)
        view.findViewById<View>(R.id.baseRemote1)?.setOnClickListener(this)

        // Applies the state for the current functionality as soon as the view exists, before any
        // updateScreen call.
        updateNumPadState()
    }

    @Suppress("MagicNumber")
    fun updateNumPadState() {
        // view is null when no view exists, for example before creation; numPad is then null and
        // both branches do nothing.
        val numPad: NumPad? = view?.findViewById(R.id.numPad)

        // Branches on the ordinal of the current GoogleRemoteContainerContract.Functionality.
        when (fragmentContainer.currentFunctionality().ordinal) {
            // Matches on enum ordinals, so ordinals 2 and 11 both disable the pad, and reordering
            // the Functionality constants changes which cases do.
            2 -> {
                numPad?.disable()
            }
            11 -> {
                numPad?.disable()
            }
            else -> {
                // Restore the number pad and the channel buttons to full opacity.
                if (numPad != null) {
                    val numPadLayout: ViewGroup = numPad.binding.numPad
                    for (i in 0 until numPadLayout.childCount) {
                        numPadLayout.getChildAt(i).alpha = 1.0f
                    }
                    // The remaining lookups go through the pad's mListener view; INVISIBLE hides
                    // the info text and guide button while keeping their layout space.
                    val listener = numPad.mListener
                    listener.view?.findViewById<View>(R.id.remoteInfoText)?.visibility = View.INVISIBLE
                    listener.view?.findViewById<View>(R.id.remoteGoToGuide)?.visibility = View.INVISIBLE
                    listener.view?.findViewById<View>(R.id.remoteChannelDown)?.alpha = 1.0f
                    listener.view?.findViewById<View>(R.id.new_remote_channel)?.alpha = 1.0f
                    listener.view?.findViewById<View>(R.id.remoteChannelUp)?.alpha = 1.0f
                }
            }
        }
    }
}
