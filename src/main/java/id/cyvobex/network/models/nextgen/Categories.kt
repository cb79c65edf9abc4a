package id.cyvobex.network.models.nextgen

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories

/**
 * A child category paired with the first contents loaded for it.
 */
data class Categories(
    val clusterCategories: DataClusterCategories,
    val contentCategories: MutableList<DataContentCategories>
)
