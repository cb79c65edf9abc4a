/*
 * Page model made of its identity, title, components and timing: a required expiry date plus an
 * optional refresh start and period.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.Date

/**
 * Internal representation of an Elements page
 */
data class ElementsPage(
    val id: String?,
    val version: String?,
    val analyticsRef: String?,
    val conditionalFiltering: Boolean,
    val title: String?,
    val components: List<ElementsComponent>,
    val expires: Date,
    val refreshStart: Date?,
    val refreshPeriod: Int?
) {
    /**
     * Shorter constructor for pages without analytics or refresh data: analyticsRef, refreshStart
     * and refreshPeriod become null, and conditionalFiltering becomes false.
     */
    constructor(
        id: String?,
        version: String?,
        title: String?,
        components: List<ElementsComponent>,
        expires: Date
    ) : this(
        id,
        version,
        null,
        false,
        title,
        components,
        expires,
        null,
        null
    )
}
