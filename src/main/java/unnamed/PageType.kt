package unnamed

import tv.mirada.iris.android.androidinterface.model.ElementsSection

/** The kind of page a screen shows: the Elements section type. */
typealias PageType = ElementsSection.Type
