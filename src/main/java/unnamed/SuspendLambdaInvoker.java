/*
 * Holds the arguments of one composable call; invoking it with a Composer passes the stored values
 * to RequestBuilder2.render, so the same content can be drawn again with identical inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendLambdaInvoker extends LambdaBase implements Function2 {
    public final String tag;
    public final Modifier2 state;
    public final TextStyle modifier;
    public final Callback1 onChange;
    public final int flagsA;
    public final boolean enabled;
    public final int paddingStart;
    public final int paddingEnd;
    public final int changedBits;
    public final int defaultBits;

    public SuspendLambdaInvoker(String tag, Modifier2 state, TextStyle modifier, Callback1 onChange, int flagsA, boolean enabled, int paddingStart, int paddingEnd, int changedBits, int defaultBits) {
        super(2);
        this.tag = tag;
        this.state = state;
        this.modifier = modifier;
        this.onChange = onChange;
        this.flagsA = flagsA;
        this.enabled = enabled;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedBits is ORed with 1 before Logger2.updateChangedFlags, e.g. 4 becomes 5, while
        // defaultBits is passed unchanged.
        RequestBuilder2.render(this.tag, this.state, this.modifier, this.onChange, this.flagsA, this.enabled, this.paddingStart, this.paddingEnd, composer, Logger2.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
