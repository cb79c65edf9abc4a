package tv.mirada.iris.android.androidinterface.comms.elements

/**
 * Answer of the "query" calls: an elements page, as the page calls return it.
 */
typealias ElementsDto = ElementsPageResponseDto
