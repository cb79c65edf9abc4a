/*
 * Immutable pair of horizontal and vertical spacing values.
 */
package tv.mirada.iris.uiframework.view

data class Spacing(val horizontal: Int,
                   val vertical: Int) {
}
