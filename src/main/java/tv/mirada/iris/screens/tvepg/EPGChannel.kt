/*
 * Pairs the holder of one guide channel row with the wrapped list of that channel's events.
 */
package tv.mirada.iris.screens.tvepg

import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder
import tv.mirada.iris.screens.tvepg.model.EPGMapWrapper

interface EPGChannel {
    fun getItem(): EPGChannelViewHolder
    fun getEvents(): EPGMapWrapper.ListWrapperEPGEvent
}
