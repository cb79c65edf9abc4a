/*
 * Pairs an elements page with its wrapped components in list order.
 */
package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsPage

data class PageWrapper(val page: ElementsPage, val components: List<ComponentWrapper>)
