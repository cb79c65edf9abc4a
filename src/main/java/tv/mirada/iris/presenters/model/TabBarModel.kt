package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsFilter

/**
 * tabNumber counts tabs; filters are the tab bar's filters.
 */
data class TabBarModel(val componentId: String, val filters: List<ElementsFilter>, val tabNumber: Int)
