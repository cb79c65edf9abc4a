/*
 * Gson shape of the virtual-channels listing response: the "channels" array plus whatever fields
 * GenericResponse adds.
 */
package tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponse

data class ListVirtualChannelsDto(
    @SerializedName("channels")
    val channels: List<VirtualChannelDto>,
) : GenericResponse()
