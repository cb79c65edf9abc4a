/*
 * A provisioning listener for a download. On success it hands the playback key, the content id,
 * and the chosen stream combination's packaging and DRM to the callback. On interruption or
 * failure it clears the fragment's content.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.SupportedStreamCombination
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.domain.playback.ProvisioningUseCase

class ExtendedInfoFragmentPrepareProvisioningDownloadClosure1x1(
    private val fragment: ExtendedInfoFragment,
    private val callback: (
        playbackKey: String,
        contentId: String,
        deliver: String,
        source: Playable.DRM
    ) -> Unit,
    private val contentId: String,
    private val streamCombination: SupportedStreamCombination
) : ProvisioningUseCase.ProvisioningUseCaseListener {

    override fun onProvisioned(playbackKey: String) {
        // The packaging goes on as its string form, along with the DRM of the chosen
        // combination.
        callback.invoke(playbackKey, contentId, streamCombination.packaging.toString(), streamCombination.drm)
    }

    /**
     * Handled the same way as a failure, and the error object goes unused.
     */
    override fun onProvisionInterrupted(error: DeviceProvisionError) {
        fragment.clearContent()
    }

    override fun onProvisionFailed(error: DeviceProvisionError) {
        fragment.clearContent()
    }

}
