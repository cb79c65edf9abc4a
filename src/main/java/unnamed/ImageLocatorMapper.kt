package unnamed

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.model.URLImageLocator

/** Turns an image link of a response into an image locator, or null when it has no address. */
typealias ImageLocatorMapper = (ImageLinkDto) -> URLImageLocator?
