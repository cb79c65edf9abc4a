/*
 * Lists the possible outcomes of a download limit check, including a failed request.
 */
package tv.mirada.iris.android.androidinterface.comms.download

enum class DownloadLimitResult {
    SUCCESS,
    LIMIT_ALMOST_REACHED,
    ASSET_LIMIT_REACHED,
    STANDALONE_LIMIT_REACHED,
    EPISODES_LIMIT_REACHED,
    ASSET_IN_CURRENT_DEVICE_LIMIT_REACHED,
    ERROR_REQUEST
}
