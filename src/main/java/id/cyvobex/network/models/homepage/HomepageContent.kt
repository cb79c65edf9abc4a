/*
 * Groups one HomepageCluster with a non-null list of HomepagePoster values as a single immutable
 * unit.
 */
package id.cyvobex.network.models.homepage

data class HomepageContent(
    val cluster: HomepageCluster,
    val posters: List<HomepagePoster>
)
