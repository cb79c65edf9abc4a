/*
 * Declares SettingsAction, a class with no members, state or behavior.
 */
package tv.mirada.iris.presenters.settings

class SettingsAction {
}
