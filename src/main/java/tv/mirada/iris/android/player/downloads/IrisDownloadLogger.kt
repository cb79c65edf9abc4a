/*
 * Declares an empty class with an empty companion object.
 */
package tv.mirada.iris.android.player.downloads

class IrisDownloadLogger {

    companion object {

    }

}
