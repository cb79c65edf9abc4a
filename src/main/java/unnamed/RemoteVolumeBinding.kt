package unnamed

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The views of the remote control's volume row (remote_control_full_layout_volume); the session
 * transfer button and the volume bar are in every variant, the other buttons are optional.
 */
class RemoteVolumeBinding(
    @JvmField val newRemoteMore: ImageView?,
    @JvmField val sessionTransferButton: ImageView,
    @JvmField val volumeBar: AppCompatSeekBar,
    @JvmField val goToLiveButton: ImageView?,
    @JvmField val languagesButton: ImageView?,
    @JvmField val shareButton: ImageView?,
    @JvmField val shareProgress: ProgressBar?,
    @JvmField val startOverButton: ImageView?
)
