package tv.mirada.iris.presenters.model

/**
 * tabNumber counts tabs; filters holds untyped entries.
 */
data class TabBarModel(val componentId: String, val filters: List<Any>, val tabNumber: Int)
