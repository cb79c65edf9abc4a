/*
 * Holds DRM scheme entries. Equality and hash use the array's contents, since plain array equality
 * would compare only references.
 */
package id.brisaza.exoplayer.model

data class Manifest(val schemeDatas: Array<SchemeData>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Manifest

        if (!schemeDatas.contentEquals(other.schemeDatas)) return false

        return true
    }

    override fun hashCode(): Int {
        return schemeDatas.contentHashCode()
    }
}
