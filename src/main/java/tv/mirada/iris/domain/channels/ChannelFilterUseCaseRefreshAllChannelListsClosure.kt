/*
 * Maps a ChannelList to its label; being private, only this file can use it.
 */
package tv.mirada.iris.domain.channels

import tv.mirada.iris.android.androidinterface.model.ChannelList

private class ChannelFilterUseCaseRefreshAllChannelListsClosure : (ChannelList) -> Any? {
    override fun invoke(channelList: ChannelList) = channelList.label
}
