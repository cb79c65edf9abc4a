/*
 * Kinds held in TvProviderWatchNextNode.watchNextType; null there means unset.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.input

@Suppress("unused")
enum class WatchNextType {
  CONTINUE,
  NEXT,
  NEW,
  WATCHLIST
}
