/*
 * Player delegate for display control: surface size, an aspect ratio limited to 4:3 or 16:9, and
 * refresh and reset.
 */
package tv.mirada.iris.android.player

interface DisplayPlayerDelegate : PlayerDelegate {
    enum class AspectRatio {AR_4_3, AR_16_9}

    interface Listener {}

    fun refreshDisplay()
    fun getSurfaceSize(): Pair<Float, Float>
    fun getAspectRatio(): AspectRatio
    fun resetDisplay()
}
