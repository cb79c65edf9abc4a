package unnamed

/**
 * Suspends while the screen loads its channels and returns whatever loadChannels returns.
 */
internal suspend fun suspendLoad(channelsScreen: ChannelsScreen) = channelsScreen.loadChannels()
