package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * One page of contents (a search result): where it starts in the whole result, how many there
 * are in all, and the contents of the page.
 */
class PagedContentList(
    @JvmField val index: Int,
    @JvmField val total: Int,
    elements: List<Content>?
) : Serializable {
    @JvmField
    val items: List<Content> = elements ?: emptyList()
}
