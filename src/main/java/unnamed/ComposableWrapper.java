/*
 * Stores a key, content, block and changed value; when invoked with a composer and an int, it
 * dispatches on kind to one of three rendering calls.
 */
package unnamed;

public final class ComposableWrapper extends yo4 implements te3 {
    public final int changed;
    public final ue3 block;
    public final Object content;
    public final int kind;
    public final long key;

    public ComposableWrapper(long key, Object content, ue3 block, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.key = key;
        this.content = content;
        this.block = block;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a z71 and the second a Number; fn9.a is returned whichever
        // branch of render ran.
        fn9 unit = fn9.a;
        this.render((z71) obj, ((Number) obj2).intValue());
        return unit;
    }

    public final void render(z71 composer, int i) {
        switch (this.kind) {
            // Kinds 0 and 1 both pass changed with its lowest bit set through wr8.N, differing
            // only in the callee and in casting content to hm5 or im3.
            case 0:
                zg.a(this.key, (hm5) this.content, (te3) this.block, composer, wr8.N(this.changed | 1));
                return;
            case 1:
                wr8.c(this.key, (im3) this.content, (te3) this.block, composer, wr8.N(this.changed | 1));
                return;
            default:
                // When the bits of i masked by 11 equal 2 and the composer's D() is true, only Y()
                // runs and nothing else is rendered.
                if ((i & 11) == 2) {
                    q81 composerImpl = (q81) composer;
                    if (composerImpl.D()) {
                        composerImpl.Y();
                        return;
                    }
                }
                w06.b(new f87[]{vc1.a.b(new w21(this.key))}, z64.s(composer, 1582292974, new rj0((ud6) this.content, (ve3) this.block, this.changed, 1)), composer, 56);
                return;
        }
    }
}
