/*
 * Declares the version checks: one returns a mapped update result, one returns the raw legacy
 * wrapper, and one sets when a soft-update prompt may show again, three days ahead by default.
 */
package id.cyvobex.network.features.version.repo

import id.cyvobex.network.api.response.WrapperResponseCheckVersion
import id.cyvobex.network.features.version.model.domain.VersionUpdate
import id.cyvobex.network.utils.TaskResult

interface VersionRepository {
    suspend fun checkVersionUpdate(): TaskResult<VersionUpdate>
    suspend fun checkVersionUpdateLegacy(): TaskResult<WrapperResponseCheckVersion>
    fun setPromptSoftUpdateDate(afterDays: Int = 3)
}
