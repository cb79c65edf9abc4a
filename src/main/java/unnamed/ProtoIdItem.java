/*
 * Method-id entry that interns its class type, method name and prototype into a dex file, and
 * later reports its prototype's index.
 */
package unnamed;

import java.util.TreeMap;

public final class ProtoIdItem extends MemberIdItemBase {
    public ProtoIdItem(MethodRef methodRef) {
        super(methodRef);
    }

    @Override
    public final void intern(DexFile dex) {
        // intern must run for each referenced item before the sections are prepared, because
        // getIndex looks up the entry added here.
        dex.typeIds.intern(this.type);

        MemberRef member = this.member;
        StringConstant name = member.nameAndType.name;
        dex.stringIds.intern(name);

        Prototype parameterTypes = ((MethodRef) member).prototype;
        PrototypeSection typeListSection = dex.protoIds;

        if (parameterTypes == null) {
            throw new NullPointerException("prototype == null");
        }

        // Entries can only be added while the section is unprepared. An existing entry for an
        // equal prototype is reused, so each distinct prototype gets one entry.
        typeListSection.checkNotPrepared();
        TreeMap items = (TreeMap) typeListSection.items;
        if ((PrototypeEntry) items.get(parameterTypes) == null) {
            items.put(parameterTypes, new PrototypeEntry(parameterTypes));
        }
    }

    @Override
    public final ItemType getItemType() {
        return ItemType.TYPE_METHOD_ID_ITEM;
    }

    @Override
    public final String getName() {
        return "proto_idx";
    }

    @Override
    public final int getIndex(DexFile dex) {
        PrototypeSection typeListSection = dex.protoIds;
        Prototype parameterTypes = ((MethodRef) this.member).prototype;

        if (parameterTypes == null) {
            throw new NullPointerException("prototype == null");
        }

        // Indexes exist only after preparation. A prototype that was never interned fails with
        // "not found".
        typeListSection.checkPrepared();
        IndexedItem item = (PrototypeEntry) ((TreeMap) typeListSection.items).get(parameterTypes);

        if (item == null) {
            throw new IllegalArgumentException("not found");
        }

        return item.getIndex();
    }
}
