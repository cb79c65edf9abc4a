/*
 * Wraps a channel list with a label, and toString returns the label so anything rendering the item
 * shows it.
 */
package tv.mirada.iris.screens.tvepg.filters

import tv.mirada.iris.android.androidinterface.model.ChannelList

class EPGFilterChannelListItem(
    val label: String,
    val channelList: ChannelList
) {

    override fun toString(): String {
        return label
    }
}
