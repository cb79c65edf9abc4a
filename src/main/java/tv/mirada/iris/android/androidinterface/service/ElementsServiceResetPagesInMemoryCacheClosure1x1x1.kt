/*
 * Predicate over ElementsPage that returns true for every page it is given.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.ElementsPage

internal object ElementsServiceResetPagesInMemoryCacheClosure1x1x1 : (ElementsPage) -> Boolean {

    override fun invoke(page: ElementsPage): Boolean {
        return true
    }
}
