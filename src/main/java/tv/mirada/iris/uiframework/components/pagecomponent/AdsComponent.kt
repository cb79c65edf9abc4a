/*
 * An ads page component; unlike its other fields, position is a var, so it can be reassigned after
 * construction.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import tv.mirada.iris.android.androidinterface.model.ElementsLink

data class AdsComponent(
    override val id: String,
    val refreshHash: String?,
    val type: Type,
    val serviceId: String?,
    val link : ElementsLink?,
    var position: Int?
) : Component {
    enum class Type {
        INLINE,
        SLIDER,
        FULL
    }
}
