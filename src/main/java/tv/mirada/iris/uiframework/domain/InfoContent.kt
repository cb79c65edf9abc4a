/*
 * Immutable bundle of a content item with its optional selected event and VOD, related events and
 * VODs, subscriptions, genres, scope and optional bookmarks; as a data class it gets value
 * equality and copy().
 */
package tv.mirada.iris.uiframework.domain

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract

data class InfoContent(
    val content: Content,
    val event: InfoEvent?,
    val vod: InfoVOD?,
    val events: List<InfoEvent>,
    val vods: VODS,
    val subscriptions: Subscriptions,
    val genres: List<Genre>,
    val scope: ExtendedInfoContract.Scope,
    val bookmark: Bookmark?,
    val seriesBookmark: SeriesBookmark?
)
