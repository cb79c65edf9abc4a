/*
 * Operations to edit a node list by position, move ranges, reset it and take a snapshot. onChanged
 * is an optional hook that does nothing unless overridden.
 */
package unnamed;

public interface ListMutator {
   void append(Object node);

   void clear();

   void insertAt(int index, Object node);

   void moveRange(int from, int to, int count);

   default void onChanged() {
   }

   void removeRange(int index, int count);

   void reset();

   void setAt(int index, Object node);

   Object snapshot();
}
