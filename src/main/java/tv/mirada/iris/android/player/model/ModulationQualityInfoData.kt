/*
 * Empty implementation of ModulationQualityInfo, with no state or behaviour.
 */
package tv.mirada.iris.android.player.model

class ModulationQualityInfoData(): ModulationQualityInfo{
}
