package tv.mirada.iris.screens.settings.fragments

import android.view.View
import android.widget.CheckBox
import tv.mirada.iris.android.androidinterface.model.Channel

/**
 * A tap on the check box of a channel row of the favourite channels screen: the channel joins the
 * favourites when ticked and leaves them when not. id tells which list set it.
 */
class ChannelCheckListener(
    private val fragment: SettingFragmentFavouriteChannels,
    private val channel: Channel,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val favourites = fragment.favouriteChannels ?: ArrayList<Channel>().also { fragment.favouriteChannels = it }
        if ((view as CheckBox).isChecked) {
            if (!favourites.contains(channel)) favourites.add(channel)
        } else {
            favourites.remove(channel)
        }
    }
}
