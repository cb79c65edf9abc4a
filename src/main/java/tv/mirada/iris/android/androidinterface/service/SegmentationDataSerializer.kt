/*
 * Converts segmentation data to and from a stream as one map of five named entries, which the
 * shared serializer utilities write and read.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import tv.mirada.iris.android.androidinterface.model.SegmentationData
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

internal class SegmentationDataSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<SegmentationData>(dataStorageService) {

    /**
     * Deserialize SegmentationData
     */
    @Throws(IOException::class)
    override fun deserialize(stream: DataInputStream): SegmentationData? {
        val map = SerializerUtils.readMap(stream)
        // The version entry is cast straight to Long, so a missing or differently typed value
        // throws instead of yielding null.
        return SegmentationData(
            map["version"] as Long,
            SerializerUtils.getStringOrNull("profileId", map),
            SerializerUtils.getMap("segmentsForPageIds", map),
            SerializerUtils.getMap("segmentsForUris", map),
            SerializerUtils.getMap("variables", map)
        )
    }

    /**
     * Serialize SegmentationData
     */
    @Throws(IOException::class)
    override fun serialize(data: SegmentationData, stream: DataOutputStream) {
        // A LinkedHashMap keeps these entries in the order they are inserted.
        val map = LinkedHashMap<String, Any?>()
        map["version"] = data.version
        map["profileId"] = data.profileId
        map["segmentsForPageIds"] = data.segmentsForPageIds
        map["segmentsForUris"] = data.segmentsForUris
        // The key here differs from the property name; deserialize reads this same key back.
        map["variables"] = data.segmentsForVariables
        SerializerUtils.writeMap(map, stream, false)
    }

}
