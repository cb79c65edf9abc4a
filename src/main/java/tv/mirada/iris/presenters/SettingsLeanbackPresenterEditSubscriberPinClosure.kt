/*
 * A suspending String-to-Unit function object that keeps a SettingsLeanbackPresenter and receives
 * a newPin argument.
 */
package tv.mirada.iris.presenters

internal class SettingsLeanbackPresenterEditSubscriberPinClosure(
    private val presenter: SettingsLeanbackPresenter
) : suspend (String) -> Unit {
    override suspend operator fun invoke(newPin: String) {
        throw NullPointerException()
    }
}
