/*
 * Describes a window of guide items by its count and its start and end index.
 */
package tv.mirada.iris.screens.tvepg

interface EPGData {
    fun getItems(): List<*>
    fun getCount(): Int
    fun getStartIndex(): Int
    fun getEndIndex(): Int
}
