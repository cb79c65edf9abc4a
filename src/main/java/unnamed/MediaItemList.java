/*
 * List type that also gives typed item lookup, observer registration, a child list and a state.
 */
package unnamed;

import java.util.List;

public interface MediaItemList extends List
{

    public abstract MediaItem getItem(int i);

    public abstract void registerObserver(MediaItemObserver mediaitemobserver);

    public abstract List getChildren();

    public abstract MediaItemState getState();
}
