/*
 * Marker type with no members, implemented by the virtual-channels services.
 */
package tv.mirada.iris.android.androidinterface.service

interface VirtualChannelsRepository
