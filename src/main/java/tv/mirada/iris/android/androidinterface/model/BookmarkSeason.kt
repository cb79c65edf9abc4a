package tv.mirada.iris.android.androidinterface.model

/**
 * Watch state of one season of a series, as the bookmark service reports it.
 */
data class BookmarkSeason(val id: Int,
                          val seriesRef: String,
                          val seasonNum: Int?,
                          val status: Status) {

    /** Season watch states the service names in seasonStatus. */
    enum class Status {
        NOT_STARTED, STARTED, IN_PROGRESS, WATCHED, COMPLETED
    }
}
