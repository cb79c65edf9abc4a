/*
 * Holds integer width and height; no range is checked here.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsSize(
    val width: Int,
    val height: Int
)
