/*
 * Deletes a profile by id and, on success, answers with a freshly fetched profile list; on failure
 * it carries the delete's status, error and cause into a list result with null data.
 */
package tv.mirada.iris.domain.profile

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class DeleteProfileUseCase(
    private val  profileRepository: ProfileRepository,
    private val  profileListUseCase: GetProfileListUseCase
) {
    suspend fun deleteProfile(profileId: String): Result<*, ProfileList> {
        val deleteResult = profileRepository.deleteProfile(profileId)
        return if (deleteResult.isSuccess) {
            // A failed refetch is returned as-is, even though the delete itself succeeded.
            profileListUseCase.fetchProfileList()
        } else {
            Result(deleteResult.httpStatus, deleteResult.code.toShort(), deleteResult.extendedError, deleteResult.error, null, deleteResult.throwable)
        }
    }
}
