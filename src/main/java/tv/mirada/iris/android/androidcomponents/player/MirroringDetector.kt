/*
 * Contract for a component that reports whether the screen is being mirrored. It runs between
 * start, which takes a guard, and stop.
 */
package tv.mirada.iris.android.androidcomponents.player

interface MirroringDetector {

    fun isMirroring(): Boolean

    fun start(guard: AntiMirroringGuard)
    fun stop()
}
