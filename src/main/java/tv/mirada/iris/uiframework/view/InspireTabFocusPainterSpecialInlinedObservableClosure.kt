/*
 * An Int property delegate that stores whatever it is assigned; its after-change hook does
 * nothing, so assignments have no side effects.
 */
package tv.mirada.iris.uiframework.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class InspireTabFocusPainterSpecialInlinedObservableClosure(initialValue: Int) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {

    }


}
