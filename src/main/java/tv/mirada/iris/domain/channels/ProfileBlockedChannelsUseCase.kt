package tv.mirada.iris.domain.channels

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.personallists.PersonalListsError
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsRepository
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsService
import tv.mirada.iris.domain.profile.ActiveProfileUseCase

class ProfileBlockedChannelsUseCase(
    repository: PersonalChannelListsService,
    private val activeProfile: ActiveProfileUseCase,
) {
    /**
     * The service is stored under the repository type, so only repository members are reachable
     * here.
     */
    private val repository: PersonalChannelListsRepository = repository

    /**
     * Saves the blocked channels of a profile: the active profile's through the blocked-list call
     * (only the IDs), any other profile's whole list under its ID.
     */
    fun saveBlockedChannels(list: ChannelList, profileId: String): Result<PersonalListsError, ChannelList> =
        if (profileId == activeProfile.getActiveProfileId()) {
            repository.setBlockedChannels(list.channelIDs)
        } else {
            repository.replaceChannels(profileId, list)
        }
}
