/*
 * Pairs a Title that may be null with a list of UpcomingChannelItem entries; the list itself is
 * declared non-null.
 */
package id.cyvobex.network.models.homepage

import id.cyvobex.network.models.meta.Title

data class UpcomingChannel(
    val metaTitle: Title?,
    val upcomingChannelItems: List<UpcomingChannelItem>
)
