/*
 * Declares empty presenter and view marker interfaces for the leanback settings screen.
 */
package tv.mirada.iris.presenters

interface SettingsLeanbackFragmentContract {
    interface Presenter
    interface View
}
