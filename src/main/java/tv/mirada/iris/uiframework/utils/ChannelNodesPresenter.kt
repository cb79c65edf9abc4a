package tv.mirada.iris.uiframework.utils

import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.uiframework.GetCurrentEventUseCase
import tv.mirada.iris.uiframework.view.mappings.EventToCellMapper

class ChannelNodesPresenter(
    private val currentEventUseCase: GetCurrentEventUseCase,
    private val allChannelsUseCase: GetAllChannelsUseCase,
    private val eventToCellMapper: EventToCellMapper
)
