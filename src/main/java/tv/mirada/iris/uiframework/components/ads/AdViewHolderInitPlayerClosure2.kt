/*
 * Forwards each player state change to the holder, passing the new state first and then the old
 * state, unchanged.
 */
package tv.mirada.iris.uiframework.components.ads

internal class AdViewHolderInitPlayerClosure2(
    private val holder: AdViewHolder
) : (AdsPlayerController.State, AdsPlayerController.State) -> Unit {
    override fun invoke(
        newState: AdsPlayerController.State,
        oldState: AdsPlayerController.State
    ) {
        holder.onPlayerStateChanged(newState, oldState)
    }
}
