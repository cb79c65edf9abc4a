/*
 * Wraps a callback lambda as a function class, passing each Result straight through.
 */
package tv.mirada.iris.android.downloads

import tv.mirada.iris.android.androidinterface.comms.Result

class DownloadContentCallback(
    private val callback: (Result<*, *>) -> Unit
) : (Result<*, *>) -> Unit {

    override fun invoke(res: Result<*, *>) {
        callback(res)
    }
}
