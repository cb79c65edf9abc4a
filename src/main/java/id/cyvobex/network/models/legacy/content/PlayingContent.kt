/*
 * Pairs content ids with an optional type and an auto-play flag, false by default.
 */
package id.cyvobex.network.models.legacy.content

import id.cyvobex.network.models.legacy.ContentType

data class PlayingContent(
    val type: ContentType? = null,
    val idContent: String,
    var idContentCore: String?,
    val isAutoPlay: Boolean = false
)
