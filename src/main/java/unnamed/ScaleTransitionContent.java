/*
 * Two-argument function object that captures DrawBackground's arguments and, when invoked with a
 * composer, calls AppSupport.DrawBackground again with them and returns fn9.a.
 */
package unnamed;

public final class ScaleTransitionContent extends yo4 implements te3 {
    public final int $$changed;
    public final int $$changed1;
    public final AppSupport this$0;
    public final hm5 $modifier;
    public final float $scale;
    public final long $transformOrigin;

    public ScaleTransitionContent(AppSupport appSupport, hm5 modifier, float scale, long transformOrigin, int changed, int changed1) {
        super(2);
        this.this$0 = appSupport;
        this.$modifier = modifier;
        this.$scale = scale;
        this.$transformOrigin = transformOrigin;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        z71 composer = (z71) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on $$changed before it passes through wr8.N; $$changed1 is passed
        // unchanged.
        this.this$0.DrawBackground(this.$modifier, this.$scale, this.$transformOrigin, composer, wr8.N(this.$$changed | 1), this.$$changed1);
        return fn9.a;
    }
}
