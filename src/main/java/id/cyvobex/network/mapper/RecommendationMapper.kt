/*
 * Moves recommendation and channel data between network responses, app models and local database
 * entities. Responses become Recommendation or TVChannel models, and their channel lists are
 * mapped item by item using one shared image base URL. PopularChannel converts to ChannelEntity
 * for storage and back again. A missing list becomes an empty list rather than null.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.datasource.local.entity.channel.ChannelEntity
import id.cyvobex.network.datasource.remote.response.channel.PopularChannelResponse
import id.cyvobex.network.datasource.remote.response.channel.TVChannelResponse
import id.cyvobex.network.datasource.remote.response.recommendation.RecommendationResponse
import id.cyvobex.network.mapper.HomepageMapper.toPosterContent
import id.cyvobex.network.mapper.MetaMapper.toTitle
import id.cyvobex.network.models.meta.Title
import id.cyvobex.network.models.recommendation.PopularChannel
import id.cyvobex.network.models.recommendation.Recommendation
import id.cyvobex.network.models.recommendation.TVChannel
import id.cyvobex.network.utils.orZero

object RecommendationMapper {

    /**
     * Here the title sits one level deeper than in TVChannelResponse; a null at either level gives
     * null titles.
     */
    fun RecommendationResponse.toRecommendation() : Recommendation {
        return Recommendation(
            titles = titles?.title?.toTitle(),
            recommendations = recommendations?.map { it.toPosterContent()}.orEmpty()
        )
    }

    fun TVChannelResponse.toTVChannel(baseImageUrl : String): TVChannel {
        return TVChannel(
            titles = titles?.toTitle(),
            recommendations = recommendations?.map { it.toPopularChannel(baseImageUrl) }.orEmpty()
        )
    }

    /**
     * imageUrl is built by plain concatenation. For example, base "img/" plus "a.png" gives
     * "img/a.png", and a null path leaves just the base. Any separator must therefore already be
     * in the base.
     */
    fun PopularChannelResponse.toPopularChannel(baseImageUrl : String): PopularChannel {
        return PopularChannel(
            id = id.orZero(),
            channelID = channelID.orZero(),
            name = name.orEmpty(),
            imageUrl = baseImageUrl + imageUrl.orEmpty(),
            updatedAt = updatedAt.orEmpty(),
            contentCoreID = contentCoreID ?: 0
        )
    }

    /**
     * The entity flattens the list's title into titleID and titleEN. Each is empty when the title
     * or that field is null, so every stored channel row repeats its list's title.
     */
    fun PopularChannel.toChannelEntity(title: Title?): ChannelEntity {
        return ChannelEntity(
            titleID = title?.id.orEmpty(),
            titleEN = title?.en.orEmpty(),
            id = this.id,
            channelID = this.channelID,
            name = this.name,
            imageUrl = this.imageUrl,
            updatedAt = this.updatedAt,
            contentCoreID = this.contentCoreID
        )
    }

    /**
     * The reverse mapping drops the stored titles. imageUrl is already complete, so no base URL is
     * added again.
     */
    fun ChannelEntity.toPopularChannel(): PopularChannel {
        return PopularChannel(
            id = this.id,
            channelID = this.channelID,
            name = this.name,
            imageUrl = this.imageUrl,
            updatedAt = this.updatedAt,
            contentCoreID = this.contentCoreID
        )
    }
}
