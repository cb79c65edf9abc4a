package tv.mirada.iris.android.androidinterface.model

import java.util.Date

/**
 * cells is untyped; cells, sections and items are never null, while strips may be null. refreshStart and
 * refreshPeriod default to null, so older call sites build this without them.
 */
data class ElementsComponentData(val id: String?,
                                 val page: String?,
                                 val version: String?,
                                 val cells: List<*>,
                                 val title: String?,
                                 val size: ElementsSize?,
                                 val sections: List<ElementsSection>,
                                 val items: List<ElementsMenuItem>,
                                 val nodesCount: Int?,
                                 val nodesPerPage: Int?,
                                 val strips: List<*>?,
                                 val expires: Date?,
                                 val refreshStart: Date? = null,
                                 val refreshPeriod: Int? = null)
