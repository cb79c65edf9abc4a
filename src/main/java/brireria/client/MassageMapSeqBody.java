/*
 * Computes one step of the lazy seq of converted map pairs. It realizes the input, converts either
 * its whole first chunk or just its first entry, and defers the rest by calling the MassageMapSeq
 * function held as iter, which wraps that rest in a new lazy seq. Keys go through the key function
 * and values through the converter, so each entry is converted only when a consumer reaches it.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/*
 * Body of the lazy seq that converts the entries of a map into [key value]
 * pairs, chunk by chunk where the input seq is chunked.
 */
public final class MassageMapSeqBody extends AFunction {

    public final static Var SEQ = RT.var("clojure.core", "seq");

    public final static Var IS_CHUNKED_SEQ = RT.var("clojure.core", "chunked-seq?");

    public final static Var CHUNK_FIRST = RT.var("clojure.core", "chunk-first");

    public final static Var INT = RT.var("clojure.core", "int");

    public final static Var COUNT = RT.var("clojure.core", "count");

    public final static Var CHUNK_BUFFER = RT.var("clojure.core", "chunk-buffer");

    public final static Var CHUNK_CONS = RT.var("clojure.core", "chunk-cons");

    public final static Var CHUNK = RT.var("clojure.core", "chunk");

    public final static Var CHUNK_REST = RT.var("clojure.core", "chunk-rest");

    public final static Var FIRST = RT.var("clojure.core", "first");

    public final static Var NTH = RT.var("clojure.core", "nth");

    public final static Object ZERO = ((Number) 0L).longValue();

    public final static Object ONE = ((Number) 1L).longValue();

    public final static Var CONS = RT.var("clojure.core", "cons");

    public final static Var REST = RT.var("clojure.core", "rest");

    Object self;

    Object keyFn;

    /**
     * The function that starts the next lazy step; calling it with the rest of the input keeps the
     * conversion of later entries deferred.
     */
    Object iter;

    Object seq;

    public MassageMapSeqBody(Object self, Object key_fn, Object iter, Object seq) {
        this.self = self;
        this.keyFn = key_fn;
        this.iter = iter;
        this.seq = seq;
    }

    @Override
    public Object invoke() {
        Object seq = this.seq;
        Object result = null;
        // The field is cleared before realizing, so this body no longer holds the head of the
        // input while the rest is being consumed.
        this.seq = null;
        Object s = ((IFn) SEQ.getRawRoot()).invoke(seq);
        // An empty or nil input leaves result nil, which ends the lazy seq.
        if (s != null && s != Boolean.FALSE) {
            Object chunked = ((IFn) IS_CHUNKED_SEQ.getRawRoot()).invoke(s);
            if (chunked != null && chunked != Boolean.FALSE) {
                Object c = ((IFn) CHUNK_FIRST.getRawRoot()).invoke(s);
                int size = RT.intCast(RT.count(c));
                // The buffer is created with the chunk's exact count, matching the number of pairs
                // the fill step appends; a chunk of 32 entries yields one chunk of 32 pairs.
                Object b = ((IFn) CHUNK_BUFFER.getRawRoot()).invoke(size);
                Object chunk_fill_return = new MassageMapChunkFill(this.self, this.keyFn, size, c, b).invoke();
                if (chunk_fill_return != null && chunk_fill_return != Boolean.FALSE) {
                    IFn chunk_cons = (IFn) CHUNK_CONS.getRawRoot();
                    Object filled_chunk = ((IFn) CHUNK.getRawRoot()).invoke(b);
                    IFn iter = (IFn) this.iter;
                    // the filled chunk followed by the lazily converted rest of the seq
                    result = chunk_cons.invoke(filled_chunk, iter.invoke(((IFn) CHUNK_REST.getRawRoot()).invoke(s)));
                } else {
                    result = ((IFn) CHUNK_CONS.getRawRoot()).invoke(((IFn) CHUNK.getRawRoot()).invoke(b), null);
                }
            } else {
                // Unchunked input is converted one entry at a time, consing a single pair onto the
                // deferred rest.
                Object map_entry = ((IFn) FIRST.getRawRoot()).invoke(s);
                Object key = RT.nth(map_entry, RT.intCast(ZERO), null);
                Object value = RT.nth(map_entry, RT.intCast(ONE), null);
                result = ((IFn) CONS.getRawRoot()).invoke(
                    RT.vector(
                        ((IFn) this.keyFn).invoke(key),
                        ((IFn) this.self).invoke(value)
                    ),
                    ((IFn) this.iter).invoke(((IFn) REST.getRawRoot()).invoke(s))
                );
            }
        }
        return result;
    }
}
