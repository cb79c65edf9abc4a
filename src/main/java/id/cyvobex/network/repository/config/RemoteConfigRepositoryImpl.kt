/*
 * Passes each key straight to FirebaseRemoteConfig and adds no caching or defaults of its own.
 */
package id.cyvobex.network.repository.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class RemoteConfigRepositoryImpl @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigRepository {

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    override fun getInt(key: String): Int {
        // Firebase offers no int getter, so the long is narrowed with toInt, and a value above
        // Int.MAX_VALUE wraps.
        return remoteConfig.getLong(key).toInt()
    }

    override fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }
}
