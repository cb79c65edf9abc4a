/*
 * Mutable holder for a series' bookmarks plus optional first and last entries.
 */
package tv.mirada.iris.android.androidinterface.model

class SeriesBookmark {
    var lastBookmark: ExternalBookmark? = null
    var firstBookmark: ExternalBookmark? = null
    var bookmarks: MutableList<ExternalBookmark> = ArrayList()
}
