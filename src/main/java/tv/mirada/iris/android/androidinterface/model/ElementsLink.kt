/*
 * Describes how to load a component's content: the page and component ids, the URL, request
 * method, parameters, image type, and a pagination id for paging. Instances are immutable.
 * withPaginationId builds a copy that points at another page, and the secondary constructor fills
 * the less common fields with defaults. equals and hashCode cover all ten properties.
 */
package tv.mirada.iris.android.androidinterface.model

class ElementsLink(
    val pageId: String?,
    val componentId: String,
    val population: String?,
    val url: String?,
    val personalised: Boolean?,
    val requestMethod: HttpRequestMethod?,
    val params: Map<Any?, Any?>?,
    val paginationId: String?,
    val imageType: ImageType?,
    val hasOtherSources: Boolean
) {

    /**
     * Sets population, requestMethod and imageType to null and hasOtherSources to false. This
     * overload takes params as a HashMap, while the primary constructor takes any Map.
     */
    constructor(pageId: String?,
                componentId: String,
                url: String?,
                personalised: Boolean?,
                params: HashMap<Any?, Any?>?,
                paginationId: String?) : this(pageId,
        componentId,
        null,
        url,
        personalised,
        null,
        params,
        paginationId,
        null,
        false)

    /**
     * Returns a new link that differs only in paginationId and leaves this instance unchanged. The
     * params map is passed by reference, so both links share the same map object.
     */
    fun withPaginationId(newPaginationId: String?): ElementsLink {
        return ElementsLink(
            pageId,
            componentId,
            population,
            url,
            personalised,
            requestMethod,
            params,
            newPaginationId,
            imageType,
            hasOtherSources
        )
    }

    /**
     * Requires the exact same runtime class, not just an ElementsLink type check, before comparing
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ElementsLink::class.java != other?.javaClass) return false
        other as ElementsLink

        if (pageId != other.pageId) return false
        if (componentId != other.componentId) return false
        if (population != other.population) return false
        if (url != other.url) return false
        if (personalised != other.personalised) return false
        if (requestMethod != other.requestMethod) return false
        // Map equality compares entries by content, so two separately built maps with the same
        // keys and values are equal.
        if (params != other.params) return false
        if (paginationId != other.paginationId) return false
        if (imageType != other.imageType) return false
        if (hasOtherSources != other.hasOtherSources) return false

        return true
    }

    /**
     * componentId is non-null and is hashed directly; each nullable field adds 0 when null,
     * matching the field order in equals.
     */
    override fun hashCode(): Int {
        var result = pageId?.hashCode() ?: 0
        result = 31 * result + componentId.hashCode()
        result = 31 * result + (population?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (personalised?.hashCode() ?: 0)
        result = 31 * result + (requestMethod?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (paginationId?.hashCode() ?: 0)
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + hasOtherSources.hashCode()
        return result
    }

    override fun toString(): String {
        return "ElementsLink(pageId=$pageId, " +
                "componentId='$componentId', " +
                "population=$population, " +
                "url=$url, " +
                "personalised=$personalised, " +
                "requestMethod=$requestMethod, " +
                "params=$params, " +
                "paginationId=$paginationId, " +
                "imageType=$imageType, " +
                "hasOtherSources=$hasOtherSources" +
                ")"
    }

    /**
     * The empty companion object lets extensions be declared on ElementsLink itself.
     */
    companion object
}
