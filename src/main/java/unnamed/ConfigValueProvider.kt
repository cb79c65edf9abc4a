package unnamed

import android.util.Base64
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.comms.commons.mapImageLocator
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * Conversions that AndroidIrisInterface hands to the clients it builds; [id] says which:
 * 0 decodes the Base64 text of the dynamic configuration, 1 turns a profile avatar link into an
 * image locator on the configured server, 2 looks a channel up by id in the channel service.
 */
class ConfigValueProvider<P, R>(private val id: Int) : (P) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: P): R = when (id) {
        0 -> Base64.decode(value as String, Base64.DEFAULT)
        1 -> AndroidIrisInterface.platform?.connectionSettings?.let {
            (value as ImageLinkDto).mapImageLocator(it, ImageType.AVATAR)
        }
        2 -> findChannel(value as String?)
        else -> null
    } as R

    private fun findChannel(channelId: String?): Channel? {
        if (channelId == null) return null
        return AndroidIrisInterface.channelService?.currentGlobalChannelList?.findChannel(channelId)
    }
}
