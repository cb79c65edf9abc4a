/*
 * Returns a TrackItem for each element, computing it from the factory once per key and caching the
 * result. The mode given to the constructor picks the store: a ConcurrentHashMap for mode 1 and an
 * fz0 for any other value. resolve must branch on the same mode to cast the store back.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderCache {
	
	public final Callback1 factory;
	
	public final Object cache;
	
	public final int mode;
	
	public ProviderCache(int mod, iq2 fct) {
		super();
		this.mode = mod;
		switch (mod) {
			default: {
				this.factory = fct;
				this.cache = new fz0(1);
			} break;
			case 1: {
				this.factory = fct;
				this.cache = new ConcurrentHashMap<Class<?>, xm0>();
			} break;
		}
	}
	
	public final TrackItem resolve(final ElementsSource element) {
		switch (mode) {
			// Mode 1 is built with a ConcurrentHashMap; every other mode is built with fz0.
			default:
			fz0 fzCache = (fz0) cache;
			final Object obj = fzCache.get(ListUtils.K(element));
			Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
			final iq5 softCache = (iq5) obj;
			Object cached = softCache.a.get();
			if (cached == null) {
				cached = softCache.a(new DeferredSupplier(this, element, 10));
			}
			
			return ((xm0) cached).a;
			
			case 1: {
				@SuppressWarnings("unchecked")
				ConcurrentHashMap<Class<?>, xm0> cmap = (ConcurrentHashMap<Class<?>, xm0>)cache;
			final Class<?> key = ListUtils.K(element);
			xm0 entry = cmap.get(key);
			// Two threads can both miss and both call the factory; putIfAbsent keeps the first
			// value stored, and both threads return it.
			if (entry == null) {
				final xm0 v = new xm0((TrackItem) factory.invoke(element));
				entry = (xm0) cmap.putIfAbsent(key, v);
				if (entry == null) {
					entry = v;
				}
			}
			return ((xm0)entry).a;
			}
		}
	}
	
}
