/*
 * Turns a possibly null version-update response into a VersionUpdateData whose fields are all
 * non-null, filling missing values through helper defaults so callers never handle nulls.
 */
package id.cyvobex.network.features.version.mapper

import id.cyvobex.network.features.version.model.domain.VersionUpdateData
import id.cyvobex.network.features.version.model.response.VersionUpdateDataResponse
import id.cyvobex.network.utils.orFalse
import id.cyvobex.network.utils.orTrailingDots
import id.cyvobex.network.utils.orZero

class VersionUpdateMapper {
    fun responseToModel(response: VersionUpdateDataResponse?): VersionUpdateData {
        // Null entries in the contents list are dropped before mapping; a null response or list
        // leaves this null.
        val content = response?.contents?.filterNotNull()
        val buildCode = response?.buildCode.orZero()
        // A null content becomes an empty list through orEmpty, so a missing contents field yields
        // no Content items.
        val contentNotNull = content?.map {
            VersionUpdateData.Content(
                description = it.description.orTrailingDots(),
                image = it.image.orEmpty(),
                subtitle = it.subtitle.orTrailingDots(),
                title = it.title.orTrailingDots()
            )
        }.orEmpty()
        val isForceUpdate = response?.isForceUpdate.orFalse()
        val versionName = response?.versionName.orEmpty()
        return VersionUpdateData(buildCode, contentNotNull, isForceUpdate, versionName)
    }
}
