/*
 * Lists the two asset types a customer download record can carry.
 */
package tv.mirada.iris.android.androidinterface.comms.download

enum class DownloadAssetType {
    RENTAL,
    SUBSCRIPTION
}
