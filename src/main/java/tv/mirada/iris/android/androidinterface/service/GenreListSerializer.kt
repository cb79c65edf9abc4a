/*
 * Converts a GenreList to and from a byte stream. Genres are written as a list, each through a
 * GenreSerializer, and are read back into a set.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream

import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.GenreList
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class GenreListSerializer(
    service: DataStorageService? = null
) : ByteArraySerializer<GenreList>(service) {

    private val genreSerializer = GenreSerializer()

    override fun deserialize(
        stream: DataInputStream
    ): GenreList? =
        SerializerUtils.readList(stream) {
            genreSerializer.deserialize(it, null)
        }?.let {
            // toSet drops genres that are equal, so fewer genres can come back than were written.
            GenreList(it.toSet())
        }

    override fun serialize(
        data: GenreList,
        stream: DataOutputStream
    ) {
        // A null genre collection gives a null list here; a null element inside it would throw at
        // the !! in the write lambda.
        val genres = data.genres?.toList() as List<Genre?>?

        SerializerUtils.writeList(
            genres,
            stream,
        ) { genre: Genre?, dataOutputStream ->
            genreSerializer.serialize(genre!!, dataOutputStream)
        }

        // After the list write, a null genre collection also gets a nullable int of -1 written to
        // the stream.
        if (genres == null) {
            SerializerUtils.writeNullableInt(-1, stream)
        }
    }
}
