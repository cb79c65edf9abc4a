/*
 * A suspending String-to-Unit function object that keeps a SettingsLeanbackPresenter and a
 * forceChange flag, and receives a newPin argument.
 */
package tv.mirada.iris.presenters

internal class SettingsLeanbackPresenterValidatePinToUpdatePinToAddProfilesInSubscriberClosure2(
    private val presenter: SettingsLeanbackPresenter,
    private val forceChange: Boolean,
) : suspend (String) -> Unit {
    override suspend operator fun invoke(newPin: String) {
        throw NullPointerException()
    }
}
