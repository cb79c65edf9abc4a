package tv.mirada.iris.android.androidinterface.model.epg

/**
 * Content of one guide event, as EPGEventConverter turns it into a Content.
 */
data class EPGCon(val contentId: String,
                  val type: String,
                  val parentalRating: Int?,
                  val genreIds: List<String>?,
                  val rating: Int?,
                  val duration: Int?,
                  val originalVersion: Boolean?,
                  val yearOfProduction: String?,
                  val trickplaysDisabled: Boolean?,
                  val seasonNumber: String?,
                  val episodeNumber: String?,
                  val seriesId: String?,
                  val seasonMaximum: String?,
                  val seriesContainerId: String?,
                  val seasonId: String?,
                  val countriesOfOrigin: List<String>?,
                  val locations: ArrayList<EPGLoc>)
