/*
 * Recomposition callback that calls ScaffoldLayout.render again with the sixteen values it
 * captured, together with the composer the runtime supplies. It returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda2 extends LambdaBase implements Function2 {
    public final Modifier2 modifier;
    public final Function2 titleSlot;
    public final Function3 bodySlot;
    public final Function2 actionSlot;
    public final Function2 fabSlot;
    public final Function2 snackbarSlot;
    public final Function2 drawerSlot;
    public final Function2 overlaySlot;
    public final boolean enabled;
    public final float elevation;
    public final Callback1 shape;
    public final Function2 trailingSlot;
    public final Function2 leadingSlot;
    public final ScaffoldColors colors;
    public final int flags;
    public final int extraFlags;

    public ComposeContentLambda2(Modifier2 modifier, Function2 titleSlot, Function3 bodySlot, Function2 actionSlot, Function2 fabSlot, Function2 snackbarSlot, Function2 drawerSlot, Function2 overlaySlot, boolean enabled, float elevation, Callback1 shape, Function2 trailingSlot, Function2 leadingSlot, ScaffoldColors colors, int flags, int extraFlags) {
        super(2);
        this.modifier = modifier;
        this.titleSlot = titleSlot;
        this.bodySlot = bodySlot;
        this.actionSlot = actionSlot;
        this.fabSlot = fabSlot;
        this.snackbarSlot = snackbarSlot;
        this.drawerSlot = drawerSlot;
        this.overlaySlot = overlaySlot;
        this.enabled = enabled;
        this.elevation = elevation;
        this.shape = shape;
        this.trailingSlot = trailingSlot;
        this.leadingSlot = leadingSlot;
        this.colors = colors;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The first argument must be a Composer. The second is cast to Number, so a value of any
        // other type throws here.
        Composer composer = (Composer) arg0;
        ((Number) arg1).intValue();
        // Bit 0 is set in flags before it passes through updateChangedFlags. extraFlags goes
        // through the same update without that bit being added. All captured slots, colors and
        // settings are forwarded in constructor order.
        ScaffoldLayout.render(this.modifier, this.titleSlot, this.bodySlot, this.actionSlot, this.fabSlot, this.snackbarSlot, this.drawerSlot, this.overlaySlot, this.enabled, this.elevation, this.shape, this.trailingSlot, this.leadingSlot, this.colors, composer, ComposeUtils2.updateChangedFlags(this.flags | 1), ComposeUtils2.updateChangedFlags(this.extraFlags));
        return Unit.INSTANCE;
    }
}
