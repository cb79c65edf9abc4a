/*
 * Describes a multistrip group by title, query and link; imageType is fixed at null.
 */
package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsLink

data class MultistripModel(val groupTitle: String?, val query: String?, val link: ElementsLink) {
    val imageType: String? = null

    /**
     * Mixes in each field with the multiplier 31, counting nulls as 0; since imageType is always
     * null, its step only multiplies by 31.
     */
    override fun hashCode(): Int {
        var result = groupTitle?.hashCode() ?: 0
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + link.hashCode()
        result = 31 * result + (imageType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MultistripModel(groupTitle=$groupTitle, query=$query, link=$link, imageType=$imageType)"
}
