/*
 * Backs the bidirectional multimap with hash maps and hash sets built by supplied factories, each
 * defaulting to capacity 16 and load factor 0.75. The forward and backward maps are made from
 * their factories unless passed in. The two set factories reach the base class through the
 * getters, which use them to create each per-key and per-value set when pairs are added.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

/**
 * Implementation using basic HashMap and HashSet structures.
 */
class HashBidiMultiMap<K, V>(
    private val forwardMapFactory: () -> MutableMap<K, MutableSet<V>> = { HashMap(16, 0.75f) },
    private val backwardMapFactory: () -> MutableMap<V, MutableSet<K>> = { HashMap(16, 0.75f) },
    private val keySetFactory: () -> MutableSet<K> = { HashSet(16, 0.75f) },
    private val valueSetFactory: () -> MutableSet<V> = { HashSet(16, 0.75f) },
    override val forwardMap: MutableMap<K, MutableSet<V>> = forwardMapFactory.invoke(),
    override val backwardMap: MutableMap<V, MutableSet<K>> = backwardMapFactory.invoke(),
    inverseMap: HashBidiMultiMap<V, K>? = null
) : AbstractBidiMultiMap<K, V>(forwardMap, backwardMap, inverseMap) {

    override fun getKeySetFactory(): () -> MutableSet<K> {
        return keySetFactory
    }

    override fun getValueSetFactory(): () -> MutableSet<V> {
        return valueSetFactory
    }

    // Wraps existing maps in a new instance whose set factories take their defaults, so sets
    // created later are HashSets.
    fun createMap(
        forwardMap: MutableMap<K, MutableSet<V>>,
        backwardMap: MutableMap<V, MutableSet<K>>,
        inverseMap: HashBidiMultiMap<V, K>
    ): AbstractBidiMultiMap<K, V> {
        return HashBidiMultiMap(forwardMap = forwardMap, backwardMap = backwardMap, inverseMap = inverseMap)
    }

    companion object

}
