/*
 * Immutable watch-next record; season and episode numbers are kept as strings, the engagement
 * timestamp defaults to 0, other fields to 0 or null, and equality compares all of them.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.input

data class TvProviderWatchNextNode(
  val rowId: Long = 0L,
  val packageName: String? = null,
  val intentUri: String? = null,
  val title: String? = null,
  val episodeNumber: String? = null,
  val seasonNumber: String? = null,
  val posterUri: String? = null,
  val internalProviderId: String? = null,
  val contentType: ProgramType? = null,
  val watchNextType: WatchNextType? = null,
  val lastEngagementUTCTimestampMillis: Long = 0L)
