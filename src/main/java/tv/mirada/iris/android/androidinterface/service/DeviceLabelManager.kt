/*
 * Marker interface with no members; DeviceLabelManagerDummy implements it.
 */
package tv.mirada.iris.android.androidinterface.service

interface DeviceLabelManager
