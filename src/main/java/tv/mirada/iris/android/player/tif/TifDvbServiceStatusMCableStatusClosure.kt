/*
 * Implements PlayerCableStatus, exposing modulationInfo and codecQualityInfo as computed
 * properties evaluated on each read, with no backing fields stored.
 */
package tv.mirada.iris.android.player.tif

import tv.mirada.iris.android.player.model.ModulationQualityInfoData
import tv.mirada.iris.android.player.model.PlayerCableStatus
import tv.mirada.iris.android.player.model.PlayerCodecQualityInfo

class TifDvbServiceStatusMCableStatusClosure : PlayerCableStatus {
    override val modulationInfo: ModulationQualityInfoData
        get() = null!!

    override val codecQualityInfo: PlayerCodecQualityInfo
        get() = null!!
}
