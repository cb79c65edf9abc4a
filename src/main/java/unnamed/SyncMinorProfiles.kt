/*
 * Suspending entry point that runs syncMinorProfiles on the service.
 */
package unnamed

suspend fun UserProfileService.syncMinorProfilesNow() {
    syncMinorProfiles()
}
