/*
 * Supplies a license URL for a media id and key system, either as a future or from a suspend call
 * that may return null.
 */
package tv.mirada.iris.android.player

import java.util.concurrent.CompletableFuture

interface LicenseURLProviderDelegate : PlayerDelegate {
    fun getLicenseUrlAsync(mediaId: String, keySystem: String): CompletableFuture<String>
    suspend fun getLicenseUrl(mediaId: String, keySystem: String): String?
}
