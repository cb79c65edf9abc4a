/*
 * Item array plus a reverse index: slots maps each item's slot index to its position in items,
 * with -1 for an unused slot. replaceItem keeps the two in step, slotOf looks positions up, and
 * appendSlot trims unused trailing slots.
 */
package unnamed;

public abstract class ItemSlotTable extends SlotItemArray {
    public final SlotIntList slots;

    public ItemSlotTable(int size) {
        super(size);
        this.slots = new SlotIntList(size);
    }

    public ItemSlotTable(ItemSlotTable other) {
        super(other.items.length);
        // The slot list is copied so the two tables never share it, and the items are copied one
        // by one through setItem.
        this.slots = other.slots.copy();
        int length = other.items.length;
        for (int i = 0; i < length; i++) {
            setItem(i, other.getItem(i));
        }
    }

    /**
     * Drops trailing negative entries and returns the new size. Example: slots [0, -1, 2, -1, -1]
     * stop at index 2, so the size and the result are both 3.
     */
    public final int appendSlot() {
        SlotIntList slots = this.slots;
        int i = slots.size - 1;
        while (i >= 0 && slots.get(i) < 0) {
            i--;
        }
        int newSize = i + 1;
        slots.setSize(newSize);
        return newSize;
    }

    /**
     * Indexes past the end return -1, the same as cleared slots.
     */
    public final int slotOf(int index) {
        SlotIntList slots = this.slots;
        if (index >= slots.size) {
            return -1;
        }
        return slots.get(index);
    }

    public final void replaceItem(int index, SlotItem item) {
        SlotItem oldItem = (SlotItem) this.items[index];
        setItem(index, item);
        SlotIntList slots = this.slots;
        if (oldItem != null) {
            // The old item's slot is cleared before the new one is recorded, so if both use the
            // same slot index the new position wins.
            slots.set(oldItem.getSlotIndex(), -1);
        }
        if (item != null) {
            int slotIndex = item.getSlotIndex();
            int size = slots.size;
            // Pads with -1 until slotIndex is a valid index. Example: size 2 and slotIndex 4 add
            // three entries, giving size 5.
            for (int k = 0; k <= slotIndex - size; k++) {
                slots.add(-1);
            }
            slots.set(slotIndex, index);
        }
    }
}
