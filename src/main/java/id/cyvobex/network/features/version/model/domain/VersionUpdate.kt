/*
 * The result of a version check: no update, an optional update, or a mandatory one.
 */
package id.cyvobex.network.features.version.model.domain

sealed class VersionUpdate{
    object Unavailable : VersionUpdate()
    data class Soft(val data: VersionUpdateData) : VersionUpdate()
    data class Force(val data: VersionUpdateData) : VersionUpdate()
}
