package tv.mirada.iris.screens.settings.fragments

import android.view.View
import android.widget.CheckBox
import tv.mirada.iris.android.androidinterface.model.Channel

/**
 * A tap on the check box of a channel row of the blocked channels screen: the channel is blocked
 * when ticked and unblocked when not. id tells which list set it.
 */
class ChannelIdsSource(
    private val fragment: SettingFragmentLoggedParentalBlockedByChannel,
    private val channel: Channel,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val blocked = fragment.blockedChannels ?: ArrayList<Channel>().also { fragment.blockedChannels = it }
        if ((view as CheckBox).isChecked) {
            if (!blocked.contains(channel)) blocked.add(channel)
        } else {
            blocked.remove(channel)
        }
    }
}
