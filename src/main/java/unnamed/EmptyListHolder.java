/*
 * Immutable holder for a list, with one shared EMPTY instance backed by Kotlin's EmptyList.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class EmptyListHolder {
   public static final EmptyListHolder EMPTY = new EmptyListHolder(EmptyList.INSTANCE);
   public final List items;

   public EmptyListHolder(List items) {
      this.items = items;
   }
}
