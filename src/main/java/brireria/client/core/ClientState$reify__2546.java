package brireria.client.core;

import clojure.lang.ILookupThunk;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Util;

/**
 * Lookup thunk that ClientState.getLookupThunk hands out for :playback. It reads the field straight off
 * a ClientState of the class it was made for, and answers itself for any other target, so that the
 * keyword call site faults and looks the key up again.
 */
public final class ClientState$reify__2546 implements ILookupThunk, IObj {
    final IPersistentMap __meta;
    final Object gclass;

    public ClientState$reify__2546(IPersistentMap meta, Object gclass) {
        this.__meta = meta;
        this.gclass = gclass;
    }

    @Override
    public Object get(Object gtarget) {
        return Util.classOf(gtarget) == gclass ? ((ClientState) gtarget).playback : this;
    }

    @Override
    public IPersistentMap meta() {
        return __meta;
    }

    @Override
    public IObj withMeta(IPersistentMap meta) {
        return new ClientState$reify__2546(meta, gclass);
    }
}
