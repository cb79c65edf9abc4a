/*
 * Holds a ChannelService; the class declares no members of its own.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ChannelService

class BelongsToBouquetListUseCase(val channelService: ChannelService)
