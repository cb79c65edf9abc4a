package unnamed;

/**
 * A mutation interface for a list with range moves and snapshots. onChanged does nothing unless
 * overridden.
 */
public interface ListMutator {
   void append(Object var1);

   void clear();

   void insertAt(int var1, Object var2);

   void moveRange(int var1, int var2, int var3);

   default void onChanged() {
   }

   void removeRange(int var1, int var2);

   void reset();

   void setAt(int var1, Object var2);

   Object snapshot();
}
