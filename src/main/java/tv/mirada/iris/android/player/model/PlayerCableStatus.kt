package tv.mirada.iris.android.player.model

@Deprecated("/jdoe")
interface PlayerCableStatus : PlayerStatus {

    /** Provides the current list of modulation qualities available
     * @param modulationInfo: Modulation qualities*/
    val modulationInfo: ModulationQualityInfoData
}
