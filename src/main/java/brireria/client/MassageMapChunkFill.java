/*
 * Fills a pre-sized chunk buffer with one converted [key value] pair for each entry of a single
 * chunk, for MassageMapSeqBody. The caller must size the buffer to the chunk's count and uses the
 * true return value to decide whether to cons the chunk.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Indexed;
import clojure.lang.RT;
import clojure.lang.Var;

/*
 * Fills a chunk buffer with [key value] pairs built from one chunk of map
 * entries: the key goes through the key function, the value through the
 * converter.
 */
public final class MassageMapChunkFill extends AFunction {

    public final static Var INT = RT.var("clojure.core", "int");

    public final static Object ZERO = ((Number) 0L).longValue();

    public final static Var LESS_THAN = RT.var("clojure.core", "<");

    public final static Var NTH = RT.var("clojure.core", "nth");

    public final static Object ONE = ((Number) 1L).longValue();

    public final static Var CHUNK_APPEND = RT.var("clojure.core", "chunk-append");

    public final static Var UNCHECKED_INC = RT.var("clojure.core", "unchecked-inc");

    Object self;

    Object keyFn;

    int size;

    Object chunk;

    Object buffer;

    public MassageMapChunkFill(Object self, Object key_fn, int size, Object c, Object b) {
        this.self = self;
        this.keyFn = key_fn;
        this.size = size;
        this.chunk = c;
        this.buffer = b;
    }

    @Override
    public Object invoke() {
        Object map_entry;
        // Walks indices 0 through size-1; with three entries, three pairs are appended in entry
        // order.
        for (long signal_equiv = RT.intCast(ZERO); signal_equiv < this.size; signal_equiv += 1L) {
            map_entry = ((Indexed) this.chunk).nth(RT.intCast(signal_equiv));
            // nth with a nil default means an entry shorter than two items gives nil for the
            // missing key or value instead of throwing.
            Object key = RT.nth(map_entry, RT.intCast(ZERO), null);
            Object value = RT.nth(map_entry, RT.intCast(ONE), null);
            ((IFn) CHUNK_APPEND.getRawRoot()).invoke(
                this.buffer,
                RT.vector(
                    ((IFn) this.keyFn).invoke(key),
                    ((IFn) this.self).invoke(value)
                )
            );
        }
        return true;
    }
}
