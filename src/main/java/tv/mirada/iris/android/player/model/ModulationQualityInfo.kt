/*
 * Marker interface with no members, implemented by ModulationQualityInfoData.
 */
package tv.mirada.iris.android.player.model

interface ModulationQualityInfo
