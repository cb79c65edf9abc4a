package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.LazySeq;

/*
 * Turns a map (or seq of map entries) into a lazy seq of converted
 * [key value] pairs.
 */
public final class MassageMapSeq extends AFunction {

    Object self;

    Object keyFn;

    public MassageMapSeq(Object self, Object key_fn) {
        this.self = self;
        this.keyFn = key_fn;
    }

    @Override
    public Object invoke(Object seq) {
        // Passes itself as the iterator so each rest step builds another lazy body with the same
        // converter and key function.
        return new LazySeq(new MassageMapSeqBody(this.self, this.keyFn, this, seq));
    }
}
