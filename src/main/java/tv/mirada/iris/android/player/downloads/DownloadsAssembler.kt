/*
 * Holds one shared, settable download helper, null until assigned.
 */
package tv.mirada.iris.android.player.downloads

object DownloadsAssembler {

    var downloadHelper: IrisDownloadHelperInterface? = null
}
