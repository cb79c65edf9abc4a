/*
 * A plain row and column pair; it is not a data class, so two positions are equal only when they
 * are the same object.
 */
package tv.mirada.iris.android.androidinterface.model

class ElementsPosition(val row: Int, val column: Int)
