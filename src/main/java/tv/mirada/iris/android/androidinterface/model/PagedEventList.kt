package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * One page of events: where it starts in the whole result, how many there are in all, and the
 * events of the page.
 */
data class PagedEventList(
    val index: Int,
    val total: Int,
    val elements: List<Event>
) : Serializable
