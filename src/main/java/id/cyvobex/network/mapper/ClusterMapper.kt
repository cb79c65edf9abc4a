/*
 * Builds the same ClusterCategory model from two different response shapes, filling missing fields
 * with empty strings, zero or false, so both sources produce one uniform structure.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.datasource.remote.response.cluster.ClusterCategoryResponse
import id.cyvobex.network.models.cluster.ClusterCategory
import id.cyvobex.network.utils.orFalse
import id.cyvobex.network.utils.orZero

object ClusterMapper {

    fun ClusterCategoryResponse.toClusterCategory(): ClusterCategory {
        return ClusterCategory(
            id = id.orZero(),
            title = title.orEmpty(),
            slug = slug.orEmpty(),
            urlSquarePoster = urlSquarePoster.orEmpty(),
            urlLandscapePoster = urlLandscapePoster.orEmpty(),
            status = status.orZero(),
            hasChildren = hasChildren.orFalse(),
            sorting = sorting.orZero(),
            urlApi = urlApi.orEmpty()
        )
    }

    /**
     * This response has no slug or children flag. deeplinkCategories fills slug, and hasChildren
     * is always false. status is passed through unchanged, so its type must already match the
     * model's.
     */
    fun DataClusterCategories.toClusterCategory(): ClusterCategory {
        return ClusterCategory(
            id = id.orZero(),
            title = title.orEmpty(),
            slug = deeplinkCategories.orEmpty(),
            urlSquarePoster = urlSquarePoster.orEmpty(),
            urlLandscapePoster = urlLandscapePoster.orEmpty(),
            status = status,
            hasChildren = false,
            sorting = sorting.orZero(),
            urlApi = urlApi.orEmpty()
        )
    }

}
