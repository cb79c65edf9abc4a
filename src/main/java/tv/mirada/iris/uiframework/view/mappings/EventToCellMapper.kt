package tv.mirada.iris.uiframework.view.mappings

import tv.mirada.iris.presenters.NodeListBuilder

/**
 * nodeListBuilder may be null.
 */
class EventToCellMapper(private val dataModelMapper: ElementsDataModelMapper,
                        private val nodeListBuilder: NodeListBuilder?) {

}
