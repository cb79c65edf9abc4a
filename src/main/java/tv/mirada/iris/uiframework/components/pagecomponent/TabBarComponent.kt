/*
 * Tab bar model that PageAdapter's diff treats as the same item when ids match.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

data class TabBarComponent(
    override val id: String,
    val refreshHash: String?,
    val tabTitles: List<Any?>,
    val components: List<Any?>,
    val filters: List<Any?>
) : Component
