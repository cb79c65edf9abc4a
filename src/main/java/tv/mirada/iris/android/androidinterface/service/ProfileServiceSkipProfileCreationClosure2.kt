package tv.mirada.iris.android.androidinterface.service

/**
 * Returns whatever verifyPin yields, passing the stored user id and token upper-cased; either may
 * be null when not stored.
 */
internal class ProfileServiceSkipProfileCreationClosure2(
    private val service: ProfileService
) : () -> Any? {
    override fun invoke(): Any? {
        return service.dataSource.verifyPin(
            device = service.userPreferences.userId?.uppercase(),
            token = service.userPreferences.userToken?.uppercase()
        )
    }
}
