/*
 * Contract for turning element nodes, groups and timed banners into UI cells and lists; the
 * collections are untyped, so implementations must cast their elements themselves.
 */
package tv.mirada.iris.uiframework.view.mappings

import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.components.ads.BannerItem

interface ElementsDataModelMapper {

    fun toCell(elementsNode: ElementsNode): Cell

    fun mapGroup(title: String, accent: Int, contents: ArrayList<*>): List<*>

    fun mapNodes(contents: List<*>): ArrayList<*>

    fun mapBanners(timedBanners: List<*>, isElements: Boolean = false, defaultPageType: BannerItem.Type): ArrayList<*>
}
