/*
 * Converts WishlistData to and from bytes for the ByteArraySerializer base by writing the wishlist
 * as a string list through SerializerUtils. Reading drops null entries and returns null when no
 * list could be read.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream

import tv.mirada.iris.android.androidinterface.model.WishlistData
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class WishlistDataSerializer(
        storageService: DataStorageService
) : ByteArraySerializer<WishlistData>(storageService) {

    override fun deserialize(inStream: DataInputStream): WishlistData? {
        return SerializerUtils.readStringList(inStream)?.let { WishlistData(it.filterNotNull()) }
    }

    override fun serialize(data: WishlistData, outStream: DataOutputStream) {
        SerializerUtils.writeStringList(data.wishlist, outStream)
    }
}
