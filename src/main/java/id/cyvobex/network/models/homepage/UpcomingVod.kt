/*
 * Pairs a nullable meta title with the list of upcoming VOD items it heads.
 */
package id.cyvobex.network.models.homepage

import id.cyvobex.network.models.meta.Title

data class UpcomingVod(
    val metaTitle: Title?,
    val upcomingVodItems: List<UpcomingVodItem>
)
