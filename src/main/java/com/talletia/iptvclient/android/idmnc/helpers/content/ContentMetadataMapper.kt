/*
 * Turns the app's content models (films, series, clips, live channels, catchup programmes and
 * posters) into the ContentMetaData object that the player module takes. Each method builds a new
 * ContentMetaData and copies fields into it only when its main argument is non-null. A null input
 * therefore returns an object left in its default, unfilled state. The methods share no state and
 * can be called in any order.
 */
package com.talletia.iptvclient.android.idmnc.helpers.content

import id.brisaza.exoplayer.model.ContentMetaData
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.contentdetail.Film
import id.cyvobex.network.models.legacy.contentdetail.Series
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.legacy.shortclips.detail.DetailClip

object ContentMetadataMapper {
    /**
     * A film has no episode, so that field stays unset, and the image is the film's thumbnail URL.
     */
    fun movieToContentMetadata(film: Film?): ContentMetaData {
        val contentMetaData = ContentMetaData()
        if (film != null) {
            contentMetaData.setContentTitle(film.title)
            contentMetaData.setCategoryId(film.categoryId)
            contentMetaData.setSubcategoryId(film.subcategoryId)
            contentMetaData.setContentId(film.id)
            contentMetaData.setContentCoreId(film.contentCoreId)
            contentMetaData.setContentTags(film.tag)
            contentMetaData.setViewsCount(film.viewsCount)
            contentMetaData.setContentDesc(film.synopsis)
            contentMetaData.setContentImgUrl(film.thumbUrl)
        }
        return contentMetaData
    }

    /**
     * The episode fills only the episode field, through eps?.title. A null episode gives a series
     * record whose episode is null, and a null series ignores the episode entirely.
     */
    fun seriesToContentMetadata(series: Series?, eps: Episode?): ContentMetaData {
        val contentMetaData = ContentMetaData()
        if (series != null) {
            contentMetaData.setContentTitle(series.title)
            contentMetaData.setCategoryId(series.categoryId)
            contentMetaData.setSubcategoryId(series.subcategoryId)
            contentMetaData.setContentId(series.id)
            contentMetaData.setContentCoreId(series.contentCoreId)
            contentMetaData.setContentTags(series.tag)
            contentMetaData.setViewsCount(series.viewsCount)
            contentMetaData.setContentEps(eps?.title)
            contentMetaData.setContentDesc(series.synopsis)
            contentMetaData.setContentImgUrl(series.thumbUrl)
        }
        return contentMetaData
    }

    /**
     * A clip is mapped field for field like a film, with no episode set.
     */
    fun clipsToContentMetadata(clips: DetailClip?): ContentMetaData {
        val contentMetaData = ContentMetaData()
        if (clips != null) {
            contentMetaData.setContentTitle(clips.title)
            contentMetaData.setCategoryId(clips.categoryId)
            contentMetaData.setSubcategoryId(clips.subcategoryId)
            contentMetaData.setContentId(clips.id)
            contentMetaData.setContentCoreId(clips.contentCoreId)
            contentMetaData.setContentTags(clips.tag)
            contentMetaData.setViewsCount(clips.viewsCount)
            contentMetaData.setContentDesc(clips.synopsis)
            contentMetaData.setContentImgUrl(clips.thumbUrl)
        }
        return contentMetaData
    }

    /**
     * A live channel has no category or content id here, so both are set to empty strings. The
     * episode field holds the current programme title, or an empty string when titleProgram is
     * null.
     */
    fun channelToContentMetadata(player: Player?, titleProgram: String?): ContentMetaData {
        val contentMetaData = ContentMetaData()
        if (player != null) {
            contentMetaData.setContentTitle(player.config.title)
            contentMetaData.setCategoryId("")
            contentMetaData.setSubcategoryId(player.config.subcategory_id.toString())
            contentMetaData.setContentId("")
            contentMetaData.setContentCoreId(player.config.contentCoreId)
            // The tag list is joined with Kotlin's default separator, so the tags a and b become
            // "a, b".
            contentMetaData.setContentTags(player.config.tags!!.joinToString())
            contentMetaData.setViewsCount(player.config.views_count)
            contentMetaData.setContentEps(titleProgram ?: "")
            contentMetaData.setContentImgUrl(player.config.big_poster)
        }
        return contentMetaData
    }


    /**
     * The same mapping as channelToContentMetadata, except that the episode field comes from the
     * EPG item's title. It falls back to an empty string when the item or its title is null.
     */
    fun catchupToContentMetadata(player: Player?, epgItem: EPGItem?): ContentMetaData {
        val contentMetaData = ContentMetaData()
        if (player != null) {
            contentMetaData.setContentTitle(player.config.title)
            contentMetaData.setCategoryId("")
            contentMetaData.setSubcategoryId(player.config.subcategory_id.toString())
            contentMetaData.setContentId("")
            contentMetaData.setContentCoreId(player.config.contentCoreId)
            contentMetaData.setContentTags(player.config.tags!!.joinToString())
            contentMetaData.setViewsCount(player.config.views_count)
            contentMetaData.setContentEps(epgItem?.title ?: "")
            contentMetaData.setContentImgUrl(player.config.big_poster)
        }
        return contentMetaData
    }


    /**
     * A poster carries less data, so category, subcategory, tags, description and episode stay
     * unset, and the image comes from imageUrl rather than a thumbnail field.
     */
    fun posterToContentMetadata(film: Poster?): ContentMetaData {
        val contentMetaData = ContentMetaData()
        if (film != null) {
            contentMetaData.setContentTitle(film.title)
            contentMetaData.setContentId(film.id)
            contentMetaData.setContentCoreId(film.contentCoreId)
            contentMetaData.setViewsCount(film.viewsCount)
            contentMetaData.setContentImgUrl(film.imageUrl)
        }
        return contentMetaData
    }
}
