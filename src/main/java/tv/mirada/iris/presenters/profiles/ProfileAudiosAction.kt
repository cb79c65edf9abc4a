/*
 * Defines the single action for changing a profile's audio language, carried as a string.
 */
package tv.mirada.iris.presenters.profiles

sealed interface ProfileAudiosAction {
    data class ChangeAudio(val audiolang: String) : ProfileAudiosAction
}
