/*
 * Callback asking for a retry, flagged when the failure was DRM-related.
 */
package id.brisaza.exoplayer.listener

interface PlayerErrorListener {
    fun onPlayerRetry(isDrmError: Boolean)
}
