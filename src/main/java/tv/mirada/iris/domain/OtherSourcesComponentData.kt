package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData

/**
 * Supplies a component's elements data together with a label string.
 */
interface OtherSourcesComponentData {
    fun getComponentData() : ElementsComponentData
    fun getLabel(): String
}
