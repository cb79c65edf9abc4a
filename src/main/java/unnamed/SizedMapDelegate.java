/*
 * Wraps another SizedMap and forwards the map, width and height to it unchanged. It adds one step
 * to apply(): it selects its own index in the shared holder around the source's apply.
 */
package unnamed;

import java.util.Map;

public final class SizedMapDelegate implements SizedMap {

    public final SizedMap source;
    public final SizedHolder holder;
    public final int index;

    public SizedMapDelegate(SizedMap source, SizedHolder holder, int index) {
        this.source = source;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final Map getMap() {
        return source.getMap();
    }

    @Override
    public final void apply() {
        SizedHolder holder = this.holder;
        // The index is recorded before source.apply(), so the source sees this entry as selected.
        holder.selected = index;
        source.apply();
        // holder.selected is read again after source.apply(), so if apply changed it, the new
        // value is what setSelection receives.
        holder.setSelection(holder.selected);
    }

    @Override
    public final int getHeight() {
        return source.getHeight();
    }

    @Override
    public final int getWidth() {
        return source.getWidth();
    }
}
