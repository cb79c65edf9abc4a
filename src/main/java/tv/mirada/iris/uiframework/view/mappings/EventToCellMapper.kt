/*
 * Holds a data-model mapper and an optional node list builder, with no behavior.
 */
package tv.mirada.iris.uiframework.view.mappings

import tv.mirada.iris.presenters.NodeListBuilder

class EventToCellMapper(val dataModelMapper: ElementsDataModelMapper,
                        val nodeListBuilder: NodeListBuilder?) {

}
