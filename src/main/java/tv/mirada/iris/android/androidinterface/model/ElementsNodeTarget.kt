/*
 * Pairs a component ordinal with a node ordinal to address one node.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsNodeTarget(
    val componentOrdinal: Int,
    val nodeOrdinal: Int
)
