/*
 * Two-argument callback whose kind selects its role. Kind 0 renders ContainerWithItems with
 * remapped changed bits and can skip. Kind 1 acts as a SubcomposeLayout measure block that sizes
 * the layout to the incoming maximum constraints and hands all captured slots to a
 * SubcomposeMeasure. Other kinds render ContainerWithItems with updated changed flags. The first
 * constructor takes kind from its last argument; the second always builds kind 1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComposableSlotLambda extends LambdaBase implements Callback2 {
    public final int kind;
    public final int key;
    public final Callback2 slotA;
    public final Callback2 slotB;
    public final Callback2 slotC;
    public final Callback2 slotD;
    public final ContainerStyle style;
    public final PaddingFunction modifierFactory;
    public final int changed;

    public ComposableSlotLambda(int key, Callback2 slotA, PaddingFunction modifierFactory, Callback2 slotB, Callback2 slotC, ContainerStyle style, Callback2 slotD, int changed, int i) {
        super(2);
        this.kind = i;
        this.key = key;
        this.slotA = slotA;
        this.modifierFactory = modifierFactory;
        this.slotB = slotB;
        this.slotC = slotC;
        this.style = style;
        this.slotD = slotD;
        this.changed = changed;
    }

    public ComposableSlotLambda(Callback2 slotA, Callback2 slotB, Callback2 slotC, int key, ContainerStyle style, Callback2 slotD, int changed, PaddingFunction modifierFactory) {
        super(2);
        this.kind = 1;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.key = key;
        this.style = style;
        this.slotD = slotD;
        this.changed = changed;
        this.modifierFactory = modifierFactory;
    }

    /**
     * Only kind 0 takes the first case; invoke never calls render for kind 1, so from invoke the
     * default branch serves kinds other than 0 and 1.
     */
    public final void render(UiComposer composer, int i) {
        int changed;
        switch (this.kind) {
            case 0: {
                // Skipping is possible only when, among bits 0, 1 and 3 of i, just bit 1 is set;
                // the composer then jumps to the group end without calling the container.
                if ((i & 0b1011) == 2) {
                    UiComposerImpl composer2 = (UiComposerImpl) composer;
                    if (composer2.skipping()) {
                        composer2.skipToGroupEnd();

                        return;
                    }
                }

                int key = this.key;
                Callback2 function2 = this.slotA;
                PaddingFunction padding = this.modifierFactory;
                Callback2 function3 = this.slotB;
                Callback2 function4 = this.slotC;
                ContainerStyle style = this.style;
                Callback2 function5 = this.slotD;

                // Moves the caller's changed bits to the callee's parameter positions.
                changed = (this.changed >> 15) & 0xe
                        | (this.changed & 0x70)
                        | (this.changed >> 21) & 0x380
                        | (this.changed & 0x1c00)
                        | (this.changed & 0xe000)
                        | (this.changed >> 9) & 0x70000
                        | (this.changed << 12) & 0x380000;

                // Bit moves in the mask above: 16-18 go to 1-3, 28-30 to 7-9, 25-27 to 16-18 and
                // 7-9 to 19-21, while 4-6 and 10-15 stay put. Example: changed = 1 << 16 yields 2.
                ContainerLayouts.ContainerWithItems(key, function2, padding, function3, function4, style, function5, composer, changed);
                return;
            }
            default:
                changed = this.changed | 1;

                ContainerLayouts.ContainerWithItems(this.key, this.slotA, this.modifierFactory, this.slotB, this.slotC, this.style, this.slotD, composer, ComposeUtils2.updateChangedFlags(changed));
                return;
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        switch (this.kind) {
            case 0:
                render((UiComposer) p1, ((Number) p2).intValue());
                break;
            case 1:
                SlotLayoutScope scope = (SlotLayoutScope) p1;
                long constraintsValue = ((LayoutConstraints) p2).value;
                Intrinsics.checkNotNullParameter(scope, "$this$SubcomposeLayout");
                final int maxWidth = LayoutConstraints.getMaxWidth(constraintsValue);
                int maxHeight = LayoutConstraints.getMaxHeight(constraintsValue);
                // A second constraints value is derived from the incoming one with constraintsOf
                // and handed to the measure block, along with the max width and height.
                long constraints = LayoutConstraints.constraintsOf(constraintsValue, 0, 0, 0, 0, 10);
                SubcomposeMeasure measurePolicy = new SubcomposeMeasure(scope, this.slotA, this.slotB, this.slotC, this.key, maxWidth, this.style, constraints, this.slotD, this.changed, this.modifierFactory, maxHeight);

                // The layout takes the full max width and height, with an empty map as its third
                // argument.
                return scope.layout(maxWidth, maxHeight, EmptyMapHolder.EMPTY, measurePolicy);
            default:
                render((UiComposer) p1, ((Number) p2).intValue());
                break;
        }

        return UnitValue.INSTANCE;
    }

}
