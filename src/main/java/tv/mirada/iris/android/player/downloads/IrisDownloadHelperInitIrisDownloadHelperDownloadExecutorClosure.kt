/*
 * Runs each submitted Runnable immediately on the calling thread.
 */
package tv.mirada.iris.android.player.downloads

internal class IrisDownloadHelperInitIrisDownloadHelperDownloadExecutorClosure : (Runnable) -> Unit {
    override fun invoke(runnable: Runnable) {
        runnable.run()
    }
}
