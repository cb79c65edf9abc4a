/*
 * Bundles the playable videos with optional tracking info as one data value.
 */
package tv.mirada.iris.android.androidinterface.model

data class PlayableAndLicenseData(val playables: List<MultiRightsPlayableVideo>, val trackingInfo: TrackingInfo?)
