/*
 * Writes and reads OliData as a list of strings, using the byte-array serializer base that wraps
 * the given storage.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.OliData
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class OliDataSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<OliData>(dataStorageService) {

    override fun serialize(data: OliData, outputStream: DataOutputStream) {
        SerializerUtils.writeStringList(data.oli, outputStream)
    }

    override fun deserialize(inputStream: DataInputStream): OliData? {
        // A null list reads back as empty and null entries are dropped, so a successful read never
        // returns null.
        return OliData(SerializerUtils.readStringList(inputStream)?.filterNotNull() ?: listOf())
    }
}
