/*
 * Converts a Genre tree to and from a binary stream, recursing through the children so a whole
 * hierarchy is stored as one nested record. Each genre is laid out as id, name, child list, a root
 * flag and an optional images block. deserialize must read these in the same order that serialize
 * writes them. Parent links are not stored directly; the root flag tells the reader whether to
 * attach the parent passed down by the recursive call.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class GenreSerializer {

    /**
     * The genre is built before its children are read, so each child can receive it as its parent.
     * parent is null for the top-level call.
     */
    fun deserialize(input: DataInputStream, parent: Genre?): Genre {
        val id: String? = SerializerUtils.readNullableString(input)
        val name: String? = SerializerUtils.readNullableString(input)
        val genre =
            Genre(id, name)
        val children: List<Genre>? = SerializerUtils.readList(input) { i ->
            deserialize(
                i,
                genre
            )
        }
        // Converting to a set collapses children that compare equal; a null list leaves children
        // null.
        genre.children = children?.toSet()
        // A true flag leaves parent unset, a false flag links the given parent, and a null flag
        // assigns nothing.
        val isRootGenre: Boolean? = SerializerUtils.readNullableBoolean(input)
        if (isRootGenre == true) {
            // this is the root genre, its parent is null
        } else if (isRootGenre == false) {
            genre.parent = parent
        }
        val serializedImages: Boolean? = SerializerUtils.readNullableBoolean(input)
        if (serializedImages == true) {
            genre.images = Images.readFrom(input)
        } else if (serializedImages == false) {
            // do nothing
        }
        return genre
    }

    fun serialize(genre: Genre, out: DataOutputStream) {
        SerializerUtils.writeNullableString(out, genre.id)
        SerializerUtils.writeNullableString(out, genre.name)
        if (genre.children != null) {
            SerializerUtils.writeList(ArrayList(genre.children!! as Set<Genre?>), out) { g: Genre?, o: DataOutputStream ->
                try {
                    serialize(g!!, o)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            SerializerUtils.writeNullableInt(-1, out)
        }
        // Written as true when parent is null, which the reader turns back into an unset parent.
        SerializerUtils.writeNullableBoolean(genre.parent == null, out)
        if (genre.images != null) {
            SerializerUtils.writeNullableBoolean(true, out)
            SerializerUtils.writeNullableString(out, genre.images!!.urlBase);
            SerializerUtils.writeNullableString(out, genre.images!!.imagePath);
            SerializerUtils.writeNullableString(out, genre.images!!.dir);
            // Each size entry is written as its name, a presence flag and, when present, four
            // counts from small to extra large.
            val imagesBySize = genre.images!!.imageCountBySizeMap
            out.writeInt(imagesBySize.size)
            for ((key, imageCount) in imagesBySize) {
                SerializerUtils.writeNullableString(out, key.name)
                if (imageCount == null) {
                    out.writeBoolean(false)
                } else {
                    out.writeBoolean(true)
                    out.writeInt(imageCount.smallCount)
                    out.writeInt(imageCount.mediumCount)
                    out.writeInt(imageCount.largeCount)
                    out.writeInt(imageCount.extraLargeCount)
                }
            }
            // Locator write failures are collected so that the remaining locators are still
            // attempted; the first failure is rethrown after the loop.
            val exceptions = ArrayList<IOException>(1)
            if (genre.images!!.urlImageLocators == null) {
                // -1 marks a null locator list, so an empty list can be told apart by its count of
                // 0.
                out.writeInt(-1)
            } else {
                out.writeInt(genre.images!!.urlImageLocators!!.size)
                for (locator in genre.images!!.urlImageLocators!!) {
                    try {
                        locator.writeTo(out)
                    } catch (e: IOException) {
                        exceptions.add(e)
                    }
                }
            }
            if (exceptions.size > 0) throw exceptions[0]
        } else {
            SerializerUtils.writeNullableBoolean(false, out)
        }
    }
}
