/*
 * Holds the decoded reply of the series bookmark filter call, with Gson mapping the short JSON
 * keys to readable field names.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * Extends GenericResponseDto, so the shared reply fields sit alongside these; every field but the
 * total count is nullable, so callers must handle an absent list, index or season.
 */
data class BookmarkSeriesFilterResponseDto(@SerializedName("left")
                                  val left: BookmarkDto?,
                                  @SerializedName("next")
                                  val next: BookmarkDto?,
                                  @SerializedName("boo")
                                  val bookmarks: List<BookmarkDto>?,
                                  @SerializedName("idx")
                                        val firstBookElementIndex: Int?,
                                  @SerializedName("tot")
                                        val totalRealBookmarkedEpisodes: Int,
                                  @SerializedName("seas")
                                  val season: List<SeasonDto>?): GenericResponseDto()
