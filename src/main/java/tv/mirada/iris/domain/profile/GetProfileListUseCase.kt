/*
 * Gives the profile use cases two ways to reach the repository's profile list: a suspending
 * refetch and a direct read.
 */
package tv.mirada.iris.domain.profile

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class GetProfileListUseCase(
    private val profileRepository: ProfileRepository
) {
    /**
     * Both the create and delete use cases call this after a successful change to get the updated
     * list.
     */
    suspend fun fetchProfileList(): Result<*, ProfileList> {
        return profileRepository.restoreState()
    }

    /**
     * Does not suspend and may return null.
     */
    fun getProfileList(): ProfileList? {
        return profileRepository.getProfileList()
    }
}
