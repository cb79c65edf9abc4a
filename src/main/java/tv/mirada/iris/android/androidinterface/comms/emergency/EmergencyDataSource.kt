/*
 * Marker interface with no members, implemented by EmergencyApiClient.
 */
package tv.mirada.iris.android.androidinterface.comms.emergency

interface EmergencyDataSource
