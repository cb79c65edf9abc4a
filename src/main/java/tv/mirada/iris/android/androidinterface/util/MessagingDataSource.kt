/*
 * Lifecycle contract for a data source: start reports a Boolean, stop, release.
 */
package tv.mirada.iris.android.androidinterface.util

internal interface MessagingDataSource {
  fun stop()
  fun release()
  fun start(): Boolean
}
