/*
 * Six named download states, with ordinals following the listed order.
 */
package tv.mirada.iris.android.androidinterface.comms.download

enum class DownloadStatus {
    PENDING, COMPLETED, FAILED, RESTARTED, DELETED, CANCELLED
}
