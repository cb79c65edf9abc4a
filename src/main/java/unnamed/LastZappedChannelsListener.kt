package unnamed

import tv.mirada.iris.domain.profile.LastZappedChannelUseCase
import tv.mirada.iris.presenters.LastChannelsProvider

/**
 * Refreshes the last channels provider whenever the zapped channel history changes.
 */
internal class LastZappedChannelsListener(private val provider: LastChannelsProvider) : LastZappedChannelUseCase.Listener {
    override fun onZappedChannelChanged() {
        provider.refreshChannels()
    }
}
