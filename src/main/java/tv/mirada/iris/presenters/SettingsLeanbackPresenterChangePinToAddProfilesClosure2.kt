/*
 * A suspending String-to-Unit function object that keeps a SettingsLeanbackPresenter and a
 * forceChange flag for its pin argument.
 */
package tv.mirada.iris.presenters

internal class SettingsLeanbackPresenterChangePinToAddProfilesClosure2(
    private val presenter: SettingsLeanbackPresenter,
    private val forceChange: Boolean,
) : suspend (String) -> Unit {
    override suspend operator fun invoke(pin: String) {
        throw NullPointerException()
    }
}
