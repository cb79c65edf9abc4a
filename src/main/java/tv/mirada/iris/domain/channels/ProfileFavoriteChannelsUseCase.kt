/*
 * Keeps the personal channel lists service, typed as a PersonalChannelListsRepository, alongside
 * the active profile use case; it has no methods of its own.
 */
package tv.mirada.iris.domain.channels

import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsRepository
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsService
import tv.mirada.iris.domain.profile.ActiveProfileUseCase

class ProfileFavoriteChannelsUseCase(
    repository: PersonalChannelListsService,
    val activeProfile: ActiveProfileUseCase,
) {
    val repository: PersonalChannelListsRepository = repository
}
