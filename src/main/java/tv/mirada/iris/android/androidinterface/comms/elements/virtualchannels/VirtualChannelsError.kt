/*
 * Closed set of virtual-channel failure kinds, so a `when` over them needs no else branch. No case
 * carries data.
 */
package tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels

sealed class VirtualChannelsError {
    class NotFound : VirtualChannelsError()
    class Unauthorized : VirtualChannelsError()
    class Forbidden : VirtualChannelsError()
    class InternalServerError : VirtualChannelsError()
    class GenericError : VirtualChannelsError()

    companion object

}
