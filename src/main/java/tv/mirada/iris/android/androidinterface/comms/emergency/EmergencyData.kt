/*
 * App-side emergency state with plain, non-null popup texts, filled in by EmergencyApiClient.
 */
package tv.mirada.iris.android.androidinterface.comms.emergency

data class EmergencyData(
    val isEmergency: Boolean,
    val popupTitle: String,
    val popupDescription: String,
    val popupButtonText: String,
    val popupButtonUrl: String,
)
