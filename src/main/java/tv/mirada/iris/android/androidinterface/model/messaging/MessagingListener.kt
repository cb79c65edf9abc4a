/*
 * An empty marker interface for messaging listeners that declares no methods.
 */
package tv.mirada.iris.android.androidinterface.model.messaging

interface MessagingListener {
}
