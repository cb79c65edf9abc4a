/*
 * Keeps a map from each name to a list of string values, and creates a name's list the first time
 * a value arrives for it. add and addAll both run validateValue on each value, then append it to
 * the list from getOrCreateValues. onNameAdded and validateValue are overridable hooks, and their
 * base versions only reject null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HeaderStore implements ValuesBuilder {
  public final boolean caseInsensitive = true;
  public final Map store;

  public HeaderStore(int i) {
    this.store = new HeaderMap();
  }

  @Override
  public final Set entries() {
    // Callers get a read-only view of the live entry set, so later adds still show through it.
    // names, by contrast, returns the map's own key set.
    Set entrySet = this.store.entrySet();
    Intrinsics.checkNotNull(entrySet, "<this>");
    Set unmodifiableSet = Collections.unmodifiableSet(entrySet);
    Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(...)");
    return unmodifiableSet;
  }

  @Override
  public final void addAll(Iterable values, String name) {
    Intrinsics.checkNotNull(name, "name");
    Intrinsics.checkNotNull(values, "values");
    // The list is created before the loop, so an empty iterable still registers the name with an
    // empty list. If a value fails validation, the values before it stay added.
    List list = getOrCreateValues(name);
    Iterator it = values.iterator();
    while (it.hasNext()) {
      String value = (String) it.next();
      validateValue(value);
      list.add(value);
    }
  }

  @Override
  public final List getValues(String name) {
    Intrinsics.checkNotNull(name, "name");
    return (List) this.store.get(name);
  }

  @Override
  public final boolean isEmpty() {
    return this.store.isEmpty();
  }

  @Override
  public final Set names() {
    return this.store.keySet();
  }

  @Override
  public final void clear() {
    this.store.clear();
  }

  public final void add(String name, String value) {
    Intrinsics.checkNotNull(value, "value");
    validateValue(value);
    getOrCreateValues(name).add(value);
  }

  public final List getOrCreateValues(String name) {
    List list = (List) this.store.get(name);
    if (list == null) {
      list = new ArrayList();
      // The hook runs before the list is stored, so if it throws, the name is never added.
      onNameAdded(name);
      this.store.put(name, list);
    }
    return list;
  }

  public void onNameAdded(String name) {
    Intrinsics.checkNotNull(name, "name");
  }

  public final String getFirst(String name) {
    List list = getValues(name);
    return list != null ? (String) ListUtils2.firstOrNull(list) : null;
  }

  public void validateValue(String value) {
    Intrinsics.checkNotNull(value, "value");
  }
}
