/*
 * Lists the kinds of service a channel can be, as six fixed constants.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

enum class ServiceType {
    TV_CHANNEL, RADIO_CHANNEL, MOSAIC_CHANNEL, OTHER, PROMOTIONAL_CHANNEL, VIRTUAL_VOD_CHANNEL
}
