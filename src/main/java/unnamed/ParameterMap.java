/*
 * Wraps a string-keyed map of parameters, comparing and hashing by that map and iterating over
 * pairs built from its entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ParameterMap implements Iterable, MapLike {
	public static final ParameterMap EMPTY = new ParameterMap(EmptyMapHolder.INSTANCE);
	public final Map entries;

	public ParameterMap(Map entries) {
		this.entries = entries;
	}

	@Override // java.lang.Object
	public final boolean equals(Object obj) {
		return (this == obj) || ((obj instanceof ParameterMap) && Intrinsics.areEqual(this.entries, (Object) ((ParameterMap) obj).entries));
	}

	@Override // java.lang.Object
	public final int hashCode() {
		return this.entries.hashCode();
	}

	/**
	 * Builds a new list presized to the map, one ErrorPair per entry holding the key with null as
	 * second argument, so the returned iterator walks this list rather than the map itself.
	 */
	@Override // java.lang.Iterable
	public final Iterator iterator() {
		Map map = this.entries;
		ArrayList list = new ArrayList(map.size());
		for (Object obj : map.entrySet()) {
			Map.Entry entry = (Map.Entry) obj;
			String key = (String) entry.getKey();
			EnumNames.checkNullObject(entry.getValue());
			list.add(new ErrorPair(key, null));
		}
		return list.iterator();
	}

	@Override // java.lang.Object
	public final String toString() {
		return "Parameters(entries=" + this.entries + ")";
	}
}
