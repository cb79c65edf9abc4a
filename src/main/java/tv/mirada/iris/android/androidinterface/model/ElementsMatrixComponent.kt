/*
 * Describes one component of a page as an ElementsComponent. It carries an id, analytics
 * reference, image type, link position, an ElementsLink for loading its content, a title, total
 * and per-page node counts, filters, a query and other sources. Instances are immutable. equals,
 * hashCode and toString are written by hand over all eleven properties, so adding a field means
 * updating each of them.
 */
package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.comms.elements.FilterDto

/**
 * id, imageType, nodesCount, nodesPerPage and otherSources are non-null, while the rest may be
 * null. id also satisfies ElementsComponent.
 */
class ElementsMatrixComponent(
                override val id: String,
                val analyticsRef: String?,
                val imageType: ImageType,
                val linkPosition: LinkPosition?,
                val loadInfo: ElementsLink?,
                val title: String?,
                val nodesCount: Int,
                val nodesPerPage: Int,
                val filters: List<FilterDto>?,
                val query: String?,
                val otherSources: List<Any?>
) : ElementsComponent {
    /**
     * Returns true only when every field matches. loadInfo uses ElementsLink.equals, which
     * includes its paginationId, so two components that differ only in the loaded page are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ElementsMatrixComponent) {
            return false
        }

        val irisSchemaWithSource = other as ElementsMatrixComponent?
        if (id != irisSchemaWithSource!!.id) {
            return false
        }
        if (analyticsRef != irisSchemaWithSource!!.analyticsRef) {
            return false
        }
        // imageType is compared by identity (!==), not by equals, so two separate but equal
        // ImageType instances make the components unequal.
        if (imageType !== irisSchemaWithSource!!.imageType) {
            return false
        }
        if (linkPosition != irisSchemaWithSource!!.linkPosition) {
            return false
        }
        if (loadInfo != irisSchemaWithSource!!.loadInfo) {
            return false
        }
        if (title != irisSchemaWithSource!!.title) {
            return false
        }
        // nodesCount and nodesPerPage are plain Int values, so this compares numbers, not boxed
        // objects.
        if (nodesCount != irisSchemaWithSource!!.nodesCount) {
            return false
        }
        if (nodesPerPage != irisSchemaWithSource!!.nodesPerPage) {
            return false
        }
        if (filters != irisSchemaWithSource!!.filters) {
            return false
        }
        if (query != irisSchemaWithSource!!.query) {
            return false
        }
        return if (otherSources != irisSchemaWithSource!!.otherSources) {
            false;
        } else true;
    }

    /**
     * Follows the field order of equals. The safe calls on non-null fields always take the
     * hashCode branch, so those fields never add 0. An Int hashes to its own value; for example,
     * nodesPerPage = 20 adds 20 at its step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + if (analyticsRef != null) analyticsRef.hashCode() else 0
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + (linkPosition?.hashCode() ?: 0)
        result = 31 * result + if (loadInfo != null) loadInfo.hashCode() else 0
        result = 31 * result + if (title != null) title.hashCode() else 0
        result = 31 * result + (nodesCount?.hashCode() ?: 0)
        result = 31 * result + (nodesPerPage?.hashCode() ?: 0)
        result = 31 * result + if (filters != null) filters.hashCode() else 0
        result = 31 * result + if (query != null) query.hashCode() else 0
        result = 31 * result + if (otherSources != null) otherSources.hashCode() else 0
        return result
    }

    /**
     * Prints every field in declaration order, and loadInfo is expanded through
     * ElementsLink.toString.
     */
    override fun toString(): String {
        return "ElementsMatrixComponent(" +
                "id=$id" +
                ", analyticsRef=$analyticsRef" +
                ", imageType=$imageType" +
                ", linkPosition=$linkPosition" +
                ", loadInfo=$loadInfo" +
                ", title=$title" +
                ", nodesCount=$nodesCount" +
                ", nodesPerPage=$nodesPerPage" +
                ", filters=$filters" +
                ", query=$query" +
                ", otherSources=$otherSources" +
                ")"
    }
}
