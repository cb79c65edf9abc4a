/*
 * Feeds a RecyclerView from a filtered list of cells: setVisibleItems keeps only type-1 cells,
 * stores them as the list that getItemCount counts and onBindViewHolder reads by position, then
 * triggers a full redraw. Binding hands each ChannelViewHolder the adapter's listener and binder
 * along with its cell.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public final class ChannelListAdapter extends BaseListAdapter implements CellListConsumer {
    public ArrayList items = new ArrayList<>();
    /**
     * Starts as the shared empty list, so the count is 0 until setVisibleItems runs.
     */
    public List visibleItems = EmptyItemList.INSTANCE;

    public ChannelListAdapter(ItemBinder itemBinder, int layoutId, int variableId) {
        configure(itemBinder, layoutId, variableId);
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    // Keeps only the cells whose type is 1.
    public final void setVisibleItems(List list) {
        Iterable iterable = (Iterable) list;
        // A fresh list is built, leaving the caller's list unchanged; cells typed [1, 2, 1] leave
        // two visible.
        ArrayList arrayList = new ArrayList<>();
        for (Object cell : iterable) {
            // Every element must be a Cell, or the cast throws ClassCastException.
            if (((Cell) cell).type == 1) {
                arrayList.add(cell);
            }
        }
        this.visibleItems = arrayList;
        // Whole-list refresh, since the filter can add and drop rows anywhere.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(channelViewHolder, "holder");
        // Set on every bind because holders are recycled and must carry the adapter's current
        // listener.
        channelViewHolder.listener = this.listener;
        Cell cell = (Cell) this.visibleItems.get(position);
        channelViewHolder.bind(position, this.binder, cell);
    }
}
