/*
 * Map from CompositionLocal keys to State values, backed by a TrieNode together with an entry
 * count. Every lookup passes straight to the parent class tj6, and both b and k return a new qj6
 * wrapping this map.
 */
package unnamed


class rj6(
    node: TrieNode<CompositionLocal<Any?>, State<Any?>>,
    size: Int,
) : tj6<CompositionLocal<Any?>, State<Any?>>(node, size),
    sj6<CompositionLocal<Any?>, State<Any?>> {
    companion object {
        /**
         * Shared empty instance with size 0; the cast narrows TrieNode.EMPTY to this map's key and
         * value types.
         */
        val EMPTY = rj6(
            node = TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, State<Any?>>,
            size = 0,
        )
    }

    override fun b(): vj6<CompositionLocal<Any?>, State<Any?>> {
        return qj6(this)
    }

    override fun containsKey(key: CompositionLocal<Any?>): Boolean {
        // This override and the three lookups after it call tj6 with the same arguments and add no
        // logic of their own.
        return super.containsKey(key)
    }

    override fun containsValue(value: State<Any?>): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: CompositionLocal<Any?>): State<Any?>? {
        return super.get(key)
    }

    override fun getOrDefault(key: CompositionLocal<Any?>, defaultValue: State<Any?>): State<Any?> {
        return super.getOrDefault(key, defaultValue)
    }

    override fun k(): gk6<CompositionLocal<Any?>, State<Any?>> {
        return qj6(this)
    }
}
