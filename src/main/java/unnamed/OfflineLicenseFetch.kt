/*
 * Runs a license step while holding the provider's lock. When key, mediaId and analyticsSink are
 * all non-null, it asks the sink for a license URL. It then closes dataCallbacks, stores keySetId
 * on the request and may call onAssetReady.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class OfflineLicenseFetch(private val provider : PlaybackController , private val request : LicenseRequest) {
        suspend fun fetch(scope: CoroutineScope) {
            Log.i("ExoPlayer","offline license coroutine launched")
            val owner = provider
            val mutex = owner.timeProvider
            // The lock is taken before the try, so the finally unlocks it on every exit, including
            // exceptions.
            mutex.lock(null)
            try {
                Log.i("ExoPlayer","init licenseManager")
                val drmSessionManager = owner.dataCallbacks
                // This throws when key is null; the lock is still released.
                request.key!!
                var keySetId: ByteArray? = null
                try {
                    Log.i("ExoPlayer","Cannot retrieve the keySetId from cache or expired")
                    val key = request.key
                    val mediaId = request.mediaId
                    var licenseUrl: String? = null
                    val behindLiveWindowExceptionHandler = owner.analyticsSink
                    if (key != null && mediaId != null && behindLiveWindowExceptionHandler != null) {
                        licenseUrl = behindLiveWindowExceptionHandler.fetchLicenseUrl(key, mediaId)
                    }
                    if (licenseUrl != null) {
                        Log.i("ExoPlayer","Fetching a new license")
                    }else {
                        Log.i("ExoPlayer","Fetching a new license")
                    }
                } catch (e: Throwable) {
                    // On failure, dataCallbacks is closed with the cause and the same throwable is
                    // rethrown, so the success steps below are skipped.
                    AppHelpers.closeSafely(drmSessionManager, e)
                    throw e
                }
                AppHelpers.closeSafely(drmSessionManager, null)
                request.keySetId = keySetId
                // onAssetReady runs only when Checks.isActive(scope) returns true.
                if (Checks.isActive(scope)) {
                    owner.onAssetReady()
                }
            } finally {
                mutex.unlock(null)
            }
        }

}
