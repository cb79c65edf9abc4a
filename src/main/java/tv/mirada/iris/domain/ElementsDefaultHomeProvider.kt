/*
 * Declares a source for the default home ElementsPage and its ElementsComponentData, both returned
 * as non-null values.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsPage

interface ElementsDefaultHomeProvider {
    fun getDefaultHomePage(): ElementsPage
    fun getDefaultHomeComponentData(): ElementsComponentData
}
