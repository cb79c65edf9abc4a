/*
 * Stores a single string in DataOutputStream's modified UTF-8 format, which writes a two-byte
 * length before the text.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

class StringSerializer (dataStorageService: DataStorageService): ByteArraySerializer<String>(dataStorageService) {

    @Throws(IOException::class)
    override fun deserialize(stream: DataInputStream): String {
        return stream.readUTF()
    }

    @Throws(IOException::class)
    override fun serialize(data: String, stream: DataOutputStream) {
        // writeUTF throws UTFDataFormatException when the encoded text is longer than 65535 bytes.
        stream.writeUTF(data)
    }
}
