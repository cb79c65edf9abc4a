/*
 * Holds the current-event and all-channels use cases and an event-to-cell mapper, all given at
 * construction, as public read-only properties with no methods.
 */
package tv.mirada.iris.uiframework.utils

import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.uiframework.GetCurrentEventUseCase
import tv.mirada.iris.uiframework.view.mappings.EventToCellMapper

class ChannelNodesPresenter(
    val currentEventUseCase: GetCurrentEventUseCase,
    val allChannelsUseCase: GetAllChannelsUseCase,
    val eventToCellMapper: EventToCellMapper
)
