/*
 * Declares the settings presenter as an implementation of
 * SettingsLeanbackFragmentContract.Presenter.
 */
package tv.mirada.iris.presenters

class SettingsLeanbackPresenter : SettingsLeanbackFragmentContract.Presenter
