/*
 * Hosts a GoogleRemoteFragmentLeft and a GoogleRemoteFragmentMiddle as child fragments in two
 * frames of one layout, and serves as both the left and right screen for the parent. Both children
 * share the constructor's container contract. updateScreen refreshes both, and playback updates
 * are ignored.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleParentRemoteToScreens
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleRemoteContainerContract

import unnamed.AddButtonClickListener

/**
 *** Class        GoogleRemoteFragmentLeftWithMiddle
 *** Description  This class hosts the left and the middle remote screens in one layout.
 ***/

class GoogleRemoteFragmentLeftWithMiddle(fragmentContainer: GoogleRemoteContainerContract.View) : Fragment(R.layout.new_remote_left_with_middle_screen), GoogleParentRemoteToScreens.LeftScreen, GoogleParentRemoteToScreens.RightScreen {

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = childFragmentManager

        // Each frame gets its own transaction; commit is asynchronous, so the children attach
        // after this method returns.
        manager.beginTransaction().run {
            replace(R.id.frameLayout1, leftFragment, null)
            commit()
        }

        manager.beginTransaction().run {
            replace(R.id.frameLayout2, middleFragment, null)
            commit()
        }

        // There is no null check here: the layout must contain remoteTabletLayout or this call
        // throws.
        view.findViewById<View>(R.id.remoteTabletLayout).setOnClickListener(AddButtonClickListener(this, 8))

    }

    companion object {
        const val SCREEN_INDEX = 0
    }

    override fun updatePlaybackInfo(status: PlaybackStatus, content: Content, channel: Channel, recording: Recording, delivery: ContentDelivery, date: Date, refreshUI: Boolean) {}

    override fun updateScreen() {
        leftFragment.updateNumPadState()
        middleFragment.refresh()
    }

    /**
     * Created once per instance of this fragment, so the same child instances are placed into the
     * frames each time the view is created; initializers run at construction, before
     * onViewCreated.
     */
    val leftFragment = GoogleRemoteFragmentLeft(fragmentContainer)
    val middleFragment = GoogleRemoteFragmentMiddle(fragmentContainer)
}
