/*
 * Passes the entered PIN text straight to the settings presenter.
 */
package unnamed

suspend fun SettingsFragment.callPresenter(pinText: String) {
    presenter.onPinChanged(pinText)
}
