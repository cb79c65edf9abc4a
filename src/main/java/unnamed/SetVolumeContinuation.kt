/*
 * Animates the controller's volume to 1.0 over 75 ms with standard easing.
 */
package unnamed

private suspend fun VolumeController.setVolume(){

    volume.animateTo(1.0f, Flows.tween(durationMillis = 75, easing = Easings.Standard))

}
