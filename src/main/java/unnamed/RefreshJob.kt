/*
 * Fetches the user profile and, only if that call succeeds, updates the profile keyed by the
 * resource's modelPdid using the resource itself. The fetched result is used only for the success
 * check.
 */
package unnamed

internal suspend fun UserProfileService.refreshJob(resource: DeviceSettingsModule) {
    val wrapper = getUserProfile()
    if(wrapper.isSuccessful()) {
        updater.updateProfile(resource.modelPdid, resource)
    }
}
