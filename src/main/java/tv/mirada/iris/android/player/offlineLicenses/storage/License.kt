/*
 * Room entity for one stored license: a string primary key, a last-usage time in milliseconds and
 * the key set bytes in a BLOB column. Equality and hashing are overridden so the byte array is
 * compared by content.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class License(
    @PrimaryKey
    @androidx.room.ColumnInfo(name = "id")
    val id: String,
    @androidx.room.ColumnInfo(name = "last_usage")
    val lastUsage: Long,
    @androidx.room.ColumnInfo(name = "key_set_id", typeAffinity = androidx.room.ColumnInfo.BLOB)
    val keySetId: ByteArray,
) {
    /**
     * Two licenses are equal when their ids, lastUsage and keySetId contents match; the arrays do
     * not have to be the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as License

        if (id != other.id) return false
        if (lastUsage != other.lastUsage) return false
        if (!keySetId.contentEquals(other.keySetId)) return false

        return true
    }

    /**
     * Combines the fields with factor 31 and contentHashCode, so equal byte contents give equal
     * hashes, as equals requires.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + lastUsage.hashCode()
        result = 31 * result + keySetId.contentHashCode()
        return result
    }
}
