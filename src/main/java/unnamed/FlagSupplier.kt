package unnamed

import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

/**
 * Flags and values that the API clients and interceptors built by AndroidIrisInterface ask for on
 * each request; [id] says which:
 * 0 restrictive mode (device-register mode while no user is logged in), 1 whether a user session
 * is loaded, 2 whether adult content may be included (no minor profile active), 3 the active
 * profile.
 */
class FlagSupplier<T>(private val id: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        0 -> AndroidIrisInterface.isDeviceRegisterMode && !hasUser()
        1 -> hasUser()
        2 -> activeProfile()?.type != Profile.Type.MINOR
        3 -> activeProfile()
        else -> null
    } as T

    private fun hasUser(): Boolean = AndroidIrisInterface.userService?.hasUser() == true

    private fun activeProfile(): Profile? =
        (AndroidIrisInterface.profileService as? ProfileRepository)?.getActiveProfile()
}
