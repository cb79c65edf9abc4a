/*
 * Holds a recording's id, last-modified time and conflict detection, each of which may be null,
 * with value equality over all three.
 */
package tv.mirada.iris.android.androidinterface.comms.recordings

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.ConflictDetection

class TvRecord (val id: Long?, val lastModified: Date?, val conflictDetection: ConflictDetection?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvRecord) return false

        if (id != other.id) return false
        if (lastModified != other.lastModified) return false
        if (conflictDetection != other.conflictDetection) return false

        return true
    }

    /**
     * Matches equals field for field, with a null counting as 0. For example, id 5 with the other
     * two fields null gives 5, then 155, then 4805.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (lastModified?.hashCode() ?: 0)
        result = 31 * result + (conflictDetection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TvRecord(id=$id, lastModified=$lastModified, conflictDetection=$conflictDetection)"
    }
}
