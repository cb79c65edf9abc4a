package id.cyvobex.network.features.auth.repo

import id.cyvobex.network.utils.TaskResult

/**
 * Access tokens for users who are not signed in.
 */
interface AuthenticationRepository {

    /**
     * Hit endpoint sebagai visitor untuk mendapatkan access token baru,
     * kemudian simpan di dalam shared preference.
     */
    suspend fun getVisitorToken(): TaskResult<String>
}
