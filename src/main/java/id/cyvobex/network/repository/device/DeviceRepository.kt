/*
 * Declares suspend calls to refresh a session token using device details and to sign out.
 */
package id.cyvobex.network.repository.device

import id.cyvobex.network.utils.TaskResult

interface DeviceRepository {
    suspend fun refreshToken(
        token: String,
        deviceID: String,
        deviceModel: String,
        deviceName: String
    ): TaskResult<String?>

    suspend fun signOut(token: String): Boolean
}
