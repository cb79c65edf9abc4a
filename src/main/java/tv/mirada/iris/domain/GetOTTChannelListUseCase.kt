/*
 * Holds a ChannelService as a public property for domain callers.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ChannelService

class GetOTTChannelListUseCase (val channelService: ChannelService) {}
