/*
 * Playback-started callback that does nothing when invoked. It is a singleton with no state, so
 * one instance can be shared.
 */
package tv.mirada.iris.android.androidcomponents.player

internal object MiniPlayerViewHandheldPlaybackStartedListenerClosure : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
