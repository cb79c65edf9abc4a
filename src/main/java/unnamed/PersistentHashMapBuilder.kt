/*
 * A mutable map that edits a persistent hash map's trie. Each edit replaces root through a node
 * operation that receives this builder, so nodes can store the previous value and change the size.
 * build freezes the current root into a PersistentHashMap and keeps it as the new source.
 */
package unnamed

import io.sentry.hints.OwnershipToken
import java.util.AbstractMap

internal open class PersistentHashMapBuilder<K, V>
internal constructor(
    private var sourceMap: PersistentHashMap<K, V>
) : AbstractMap<K, V>(), MapBuilder<K, V>, MutableMap<K, V> {

    internal var root: TrieNode<K, V> = sourceMap.node
    /**
     * Nodes write the displaced value here; put and remove reset it first, so a missing key
     * returns null.
     */
    internal var oldValue: V? = null
    internal var modCount: Int = 0
    override var size: Int = sourceMap.size
        private set

    internal var ownership = OwnershipToken(25)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = PersistentMapView(0, this)

    override fun clear() {
        root = TrieNode.EMPTY
        updateSize(0)
    }

    override fun containsKey(key: K): Boolean = root.containsKey(key.hashCode(), 0, key)

    override fun get(key: K): V? = root.get(key.hashCode(), 0, key)

    override val keys: MutableSet<K>
        get() = PersistentMapView(1, this)

    override fun put(key: K, value: V): V? {
        oldValue = null
        root = root.mutablePut(key.hashCode(), key, value, 0, this)
        return oldValue
    }

    override fun putAll(from: Map<out K, V>) {
        val fromPersistentMap: PersistentHashMap<K, V>? = when (from) {
            is PersistentHashMap<K, V> -> from
            is PersistentHashMapBuilder<K, V> -> from.build()
            else -> null
        }

        if (fromPersistentMap != null) {
            val operationCounter = ModCounter()
            val oldSize = size
            root = root.mutablePutAll(fromPersistentMap.node, 0, operationCounter, this)
            // Example: with a builder of size 3 and an incoming map of size 2 that shares one key
            // (counter 1), the new size is 2 + 3 - 1 = 4.
            val newSize = fromPersistentMap.size + oldSize - operationCounter.count
            if (oldSize != newSize) {
                updateSize(newSize)
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        oldValue = null
        // A null node result means the trie became empty.
        root = root.mutableRemove(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY
        return oldValue
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.mutableRemoveEntry(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY
        // Success is detected by comparing sizes, because the node operations update the size
        // through updateSize.
        return oldSize != size
    }

    override val values: MutableCollection<V>
        get() = ValuesView(this)

    override fun build(): PersistentHashMap<K, V> {
        val current = sourceMap
        // When root has not changed since the last build, the same map instance is returned and
        // the ownership token is kept.
        val new = if (root !== current.node) {
            ownership = OwnershipToken(25)
            PersistentHashMap(root, size)
        } else {
            current
        }
        sourceMap = new
        return new
    }

    /**
     * Every size change also increments modCount.
     */
    internal fun updateSize(newSize: Int) {
        size = newSize
        modCount++
    }
}
