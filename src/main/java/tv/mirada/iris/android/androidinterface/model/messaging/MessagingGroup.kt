/*
 * Lists the four messaging groups; their declaration order sets each ordinal.
 */
package tv.mirada.iris.android.androidinterface.model.messaging

enum class MessagingGroup {

    IRD, MOSAIC, REMOTE_COMMAND, PUSH
}
