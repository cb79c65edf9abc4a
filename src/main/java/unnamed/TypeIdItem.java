/*
 * Type-id entry of a dex file. It interns the type's descriptor string and later writes that
 * string's index as one 4-byte int.
 */
package unnamed;

public final class TypeIdItem extends IdItem {
    @Override
    public final void intern(DexFile dex) {
        // Must run before writeTo, which looks up the index of this same descriptor.
        dex.stringIds.intern(type.getDescriptor());
    }

    @Override
    public final ItemType getItemType() {
        return ItemType.TYPE_TYPE_ID_ITEM;
    }

    @Override
    public final int getAlignment() {
        return 4;
    }

    @Override
    public final void writeTo(DexFile dex, AnnotatedOutput out) {
        StringConstant descriptor = type.getDescriptor();
        int descriptorIndex = dex.stringIds.indexOf(descriptor);

        // Annotations only describe the output for readers. The data itself is the single int
        // written below, which matches the 4-byte alignment.
        if (out.annotates()) {
            out.annotate(0, indexString() + ' ' + descriptor.toHuman());
            out.annotate(4, "  descriptor_idx: ".concat(ViewBindings2.formatHex(descriptorIndex)));
        }

        out.writeInt(descriptorIndex);
    }

    protected TypeIdItem() {
        super(null);
    }
}
