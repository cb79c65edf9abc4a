/*
 * Playback-stopped callback that ignores its Boolean argument and does nothing. It is a singleton
 * with no state.
 */
package tv.mirada.iris.android.androidcomponents.player

internal object MiniPlayerViewHandheldPlaybackStoppedListenerClosure: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op
    }
}
