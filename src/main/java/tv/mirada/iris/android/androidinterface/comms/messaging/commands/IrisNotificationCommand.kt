/*
 * Wraps a nullable raw string as a messaging Command, with equality and hashing based on that
 * string.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands

data class IrisNotificationCommand(
        private val rawString: String?
) : Command
