/*
 * Immutable record pairing a channel name and parent id with start and end times, kept as unparsed
 * strings.
 */
package id.cyvobex.network.models.homepage

data class CatchUp(
    val channelTV: String,
    val endTime: String,
    val parentID: Int,
    val startTime: String
)
