/*
 * Callback contract that receives the new mirroring state whenever it changes.
 */
package tv.mirada.iris.android.androidcomponents.player

interface MirroringDetectorListener {
    fun onMirroringChanged(isMirroring: Boolean)
}
