/*
 * Gathers the separate results of one homepage load (layout, poster list, ad carousel and optional
 * extra sections) into a single value that can be passed around as one unit.
 */
package id.cyvobex.network.models.legacy.homepage

import id.cyvobex.network.api.response.ResponseAdsCarousel
import id.cyvobex.network.api.response.ResponseUeroEvent
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.PosterNew
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.TitleMeta
import id.cyvobex.network.models.nextgen.recommendation.Recommendation
import id.cyvobex.network.models.nextgen.recommendation.TVChannel

/**
 * Only the first three arguments must be given, and every later section defaults to null.
 * lastPaging is the only mutable field, and because it sits in the primary constructor it counts
 * in equals, hashCode and copy.
 */
data class Homepages(
    val homepage: Homepage?,
    val contents: List<Poster>?,
    val adsItem: ResponseAdsCarousel?,
    val euro: ResponseUeroEvent? = null,
    val quizHomepage: QuizHomepage? = null,
    val channel: TVChannel? = null,
    val recommendation: Recommendation? = null,
    val upcomingResponse: BaseResponse<List<PosterNew>, TitleMeta>? = null,
    val upcomingChannel: BaseResponse<List<PosterNew>, TitleMeta>? = null,
    val tvod: BaseResponse<List<PosterNew>, TitleMeta>? = null,
    var lastPaging: Int = 0
)
