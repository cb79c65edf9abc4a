/*
 * Two-argument composable callback that replays a stored ContentLayouts.ContentWithLayout call
 * with the captured flags, callbacks, timeouts and insets, using the composer passed as the first
 * argument.
 */
package unnamed;

public final class ComposableContentLambda  extends LambdaBase implements Callback2 {

    public final Callback0 contentFn;
    public final Modifier2 layoutHolder;
    public final Callback2 slotA;
    public final Callback2 slotB;
    public final int changedA;
    public final int changedB;
    public final EventEmitter insets;
    public final boolean flagA;
    public final long timeoutA;
    public final boolean flagB;
    public final long timeoutB;

    public ComposableContentLambda(boolean flagA, Callback0 contentFn, Modifier2 layoutHolder, boolean flagB, Callback2 slotA, Callback2 slotB, long timeoutA, long timeoutB, EventEmitter insets, int changedA, int changedB) {
        super(2);
        this.contentFn = contentFn;
        this.layoutHolder = layoutHolder;
        this.slotA = slotA;
        this.slotB = slotB;
        this.changedA = changedA;
        this.changedB = changedB;
        this.insets = insets;
        this.flagA = flagA;
        this.flagB = flagB;
        this.timeoutA = timeoutA;
        this.timeoutB = timeoutB;

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        UiComposer $composer = (UiComposer) p1;
        ((Number) p2).intValue();
        // Bit 0 is ORed into changedA and the result run through updateChangedFlags, while
        // changedB passes unchanged. Example: changedA 4 becomes 5 before updating.
        ContentLayouts.ContentWithLayout(this.flagA, this.contentFn, this.layoutHolder, this.flagB, this.slotA, this.slotB, this.timeoutA, this.timeoutB, this.insets, $composer, ComposeUtils2.updateChangedFlags(this.changedA | 0b1), this.changedB);
        return UnitValue.INSTANCE;
    }

}
