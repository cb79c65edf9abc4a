/*
 * Immutable record of one home presentation item, holding its poster URLs, label, type and sort
 * order.
 */
package id.cyvobex.network.datasource.local.entity.home

data class PresentationEntity(
    val bannerUrl: String,
    val bigPoster: String,
    val id: Int,
    val isCatchup: Boolean,
    val label: String,
    val sorting: Int,
    val thumbPoster: String,
    val title: String,
    val type: String,
    val urlWidePoster: String,
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    var tableID: Int = 0
}
