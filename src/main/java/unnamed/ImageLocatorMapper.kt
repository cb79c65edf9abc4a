package unnamed

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.model.URLImageLocator

/**
 * Turns an image link of a server response into an image locator on the configured server.
 */
typealias ImageLocatorMapper = (ImageLinkDto) -> URLImageLocator?
