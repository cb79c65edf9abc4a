/*
 * Declares the contract between the handheld settings presenter and its view: the presenter needs
 * no members, and the view shows loading, PIN prompts and results.
 */
package tv.mirada.iris.presenters

interface SettingsHandheldFragmentContract {
    interface Presenter
    interface View {
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
        fun requestNewPinInput(onPinEntered: suspend (String) -> Unit)
        fun requestPinInput(onPinEntered: suspend (String) -> Unit)
        fun showPinUpdated()
        fun showUpdateError()
        fun showPinRequired()
        fun showSamePinError()
    }
}
