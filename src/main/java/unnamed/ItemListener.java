/*
 * Callbacks about items read through a ResponseReader: added, membership queried, changed at a
 * position.
 */
package unnamed;

public interface ItemListener {
   void onItemAdded(ResponseReader reader);

   boolean containsItem(ResponseReader reader);

   void onItemChanged(ResponseReader reader, int position, TrackItem item, Object payload);
}
