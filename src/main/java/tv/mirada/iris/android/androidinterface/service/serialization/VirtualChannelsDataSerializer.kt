package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.VirtualChannel
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.parseCell
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.cellToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Stores virtual channels as a map whose "lstVirtualChannels" list holds one map per channel,
 * keyed id, serviceId and lstBannersCells.
 */
class VirtualChannelsDataSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<List<VirtualChannel>>(dataStorageService) {

    /**
     * Reads serialized virtual channels and returns them as a list.
     * @param stream place to read the virtual channels from
     *
     * @return a list of [VirtualChannel] populated from serialized data
     */
    override fun deserialize(stream: DataInputStream): List<VirtualChannel>? =
            SerializerUtils.readMap(stream)
                    .let { SerializerUtils.getList("lstVirtualChannels", it) }
                    .map { vchan ->
                        vchan as Map<String, Any?>

                        // Non-null getters are used, so every channel entry needs an id, a service
                        // id and a cell list.
                        val id = SerializerUtils.getString("id", vchan)
                        val service = SerializerUtils.getString("serviceId", vchan)
                        val cells = (SerializerUtils.getList("lstBannersCells", vchan) as List<Map<String, Any?>>).
                                map(::parseCell)

                        VirtualChannel(id, service, cells)
                    }

    /**
     * Serializes a given list of virtual channels into a given stream.
     *
     * @param data   list of [VirtualChannel] to serialize
     * @param stream where to write the serialized data
     */
    override fun serialize(data: List<VirtualChannel>, stream: DataOutputStream) {
        val chans = data
        // A "version" of 1 is written alongside the list; deserialize does not read it back.
        SerializerUtils.writeMap(mapOf(
                "version" to 1,
                "lstVirtualChannels" to chans.map {
                    mapOf(
                            "id" to it.id,
                            "serviceId" to it.serviceId,
                            "lstBannersCells" to it.lstBannersCells.map(::cellToMap)
                    )
                }
        ), stream, true)
    }

}
