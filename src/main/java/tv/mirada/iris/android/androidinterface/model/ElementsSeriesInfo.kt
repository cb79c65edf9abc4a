/*
 * Pairs an optional context with an optional product list; either may be null.
 */
package tv.mirada.iris.android.androidinterface.model

class ElementsSeriesInfo(
    val context: ElementsContext?,
    val items: List<ElementsProduct>?
)
