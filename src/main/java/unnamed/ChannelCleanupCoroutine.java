/*
 * Runs a coroutine body once and never suspends: when the transition's b() and d() are equal, it
 * passes every entry in entriesState to the navigator's b().c(...), then drops from entryMap every
 * key except the g of the entry held in d(). create builds a fresh instance sharing the same four
 * references, and invoke creates one and runs its body at once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChannelCleanupCoroutine extends ux8 implements te3 {
    public final wd9 transition;
    public final Map entryMap;
    public final gp8 entriesState;
    public final r71 navigator;

    public ChannelCleanupCoroutine(wd9 transition, Map map, gp8 entriesState, r71 navigator, ff1 continuation) {
        super(2, continuation);
        this.transition = transition;
        this.entryMap = map;
        this.entriesState = entriesState;
        this.navigator = navigator;
    }

    @Override
    public final ff1 create(Object obj, ff1 completion) {
        return new ChannelCleanupCoroutine(this.transition, this.entryMap, this.entriesState, this.navigator, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelCleanupCoroutine) create((qh1) obj, (ff1) obj2)).invokeSuspend(fn9.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rh1 suspended = rh1.COROUTINE_SUSPENDED;
        ns.B0(result);
        wd9 slice = this.transition;
        // Nothing happens unless b() and d() are equal; d() is then cast to xt5, and its g is the
        // only key kept.
        if (Intrinsics.areEqual(slice.b(), slice.d())) {
            for (xt5 backStackEntry : (List<xt5>) this.entriesState.getValue()) {
                this.navigator.b().c(backStackEntry);
            }
            // Keys to drop are collected first, because removing from the map while iterating its
            // entrySet could throw ConcurrentModificationException. Example: keys {A, B, C} with
            // kept key B give destroyed {A, C}, leaving cache as {B}.
            LinkedHashMap destroyed = new LinkedHashMap();
            Map cache = this.entryMap;
            for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
                if (!Intrinsics.areEqual(entry.getKey(), ((xt5) slice.d()).g)) {
                    destroyed.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry e : (Set<Map.Entry>) destroyed.entrySet()) {
                cache.remove(e.getKey());
            }
        }
        return fn9.a;
    }
}
