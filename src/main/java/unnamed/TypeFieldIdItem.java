/*
 * A field id item keyed by the field's type. a() passes c to dexFile.g.p, the defining class to
 * dexFile.f.q and the field type to dexFile.g.r, and m() returns dexFile.g.o for that same type.
 */
package unnamed;

public final class TypeFieldIdItem extends me5 {

    public TypeFieldIdItem(rk1 fieldRef) {
        super(fieldRef);
    }

    @Override
    public final String n() {
        return "type_idx";
    }

    @Override
    public final void a(g22 dexFile) {
        dexFile.g.p(c);
        cl1 ref = d;

        gl1 definingClass = ref.c.a;

        dexFile.f.q(definingClass);
        dexFile.g.r(((rk1) ref).getType());
    }

    @Override
    public final int m(g22 dexFile) {
        return dexFile.g.o(((rk1) d).getType());
    }

    @Override
    public final u94 b() {
        return u94.TYPE_FIELD_ID_ITEM;
    }
}
