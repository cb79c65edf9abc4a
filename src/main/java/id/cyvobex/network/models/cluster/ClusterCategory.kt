/*
 * Immutable category record: id, title, slug, two poster URLs, status, child flag, sorting value
 * and API URL, all non-null.
 */
package id.cyvobex.network.models.cluster

data class ClusterCategory(
    val id: Int,
    val title: String,
    val slug: String,
    val urlSquarePoster: String,
    val urlLandscapePoster: String,
    val status: Int,
    val hasChildren: Boolean,
    val sorting: Int,
    val urlApi: String
)
