/*
 * Declares a two-call contract: an init() call and an onReset() callback.
 */
package tv.mirada.iris.android.player

interface PlayerDelegate {
    fun init()
    fun onReset()
}
