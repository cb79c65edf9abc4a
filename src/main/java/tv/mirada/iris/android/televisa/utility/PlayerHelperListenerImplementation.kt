/*
 * Each PlayerHelper callback builds its player fragment, with presenter and inputs, and then hands
 * it to show. That one step swaps the player in and records the navigation entry. Because both run
 * inside show, a caller fragment that is no longer added gets neither the transaction nor the
 * push.
 */
package tv.mirada.iris.android.televisa.utility

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.StartoverPlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.StartoverPlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.domain.CatchupAvailabilityUseCase

/**
 * Opens the player screens for PlayerHelper: a delivery or recording plays in the VOD player, a
 * start-over in the start-over player. The player replaces the application screen, goes on the back
 * stack and is pushed on the navigation stack as a non-root player entry.
 */
class PlayerHelperListenerImplementation : PlayerHelper.PlayerHelperListener {

    /**
     * The presenter's catch-up availability is decided from this event and playable; the fragment
     * gets the same two as serialized arguments.
     */
    override fun onStartOver(channelId: String, contentId: String, event: Event, playable: Playable, fragment: Fragment, isStartOver: Boolean, startPosition: Int) {
        val player = StartoverPlayerUIFragment()
        player.presenter = StartoverPlayerUIPresenter(player, CatchupAvailabilityUseCase(event, playable))
        val args = Bundle()
        args.putSerializable("event", event)
        args.putSerializable("playable", playable)
        // A start-over of an event that has ended is played as catch-up.
        args.putBoolean("isCatchup", !isStartOver)
        player.arguments = args
        // On the navigation stack this shows up as StartoverPlayer with CONTENT_SELECTED.
        show(fragment, player, "StartoverPlayer", NavigationAction.CONTENT_SELECTED)
    }

    override fun onPlayDelivery(delivery: ContentDelivery?, recording: Recording?, bookmark: Bookmark?, playable: Playable?, fragment: Fragment, extendedInfoListener: PlaybackContinuityHelper.OnExtendedInfoChangedListener?, trackingId: String?, isAutoPlay: Boolean) {
        // Bookmark, delivery, playable and recording go straight into the player; the two false
        // flags and the null slot are the same for every delivery.
        val player = VODPlayerUIFragment.newInstance(false, false, bookmark, delivery, null, playable, recording)
        player.presenter = VODPlayerUIPresenter(player, null)
        // Recorded as VODPlayer with DELIVERY_SELECTED.
        show(fragment, player, "VODPlayer", NavigationAction.DELIVERY_SELECTED)
    }

    private fun show(fragment: Fragment, player: Fragment, name: String, action: NavigationAction) {
        // A detached fragment has no activity, so requireActivity would throw; returning here also
        // skips the navigation push.
        if (!fragment.isAdded) {
            return
        }
        // replace takes out whatever screen fills the application container, and the back-stack
        // entry lets Back pop the player and bring that screen back. commit only schedules the
        // change, so the push below runs before the player is attached.
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.application_screen_container, player, null)
            .addToBackStack(null)
            .commit()
        val builder = NavigationEventBuilder()
        builder.setAction(action)
        builder.setName(name)
        builder.setView(NavigationScreen.PLAYER)
        // A non-root PLAYER entry, named and tagged with the action passed in.
        builder.setRoot(false)
        NavigationStack.getInstance().push(builder.build())
    }
}
