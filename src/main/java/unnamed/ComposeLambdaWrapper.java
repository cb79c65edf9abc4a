/*
 * Captures the arguments of a ComposeRenderer.render call so that it can be called again as a
 * two-argument function taking a Composer and an int. Each call renders with the stored values and
 * sets bit 1 on the stored flags before passing them through Logger2.updateChangedFlags. The int
 * argument is cast to Number but not passed on.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper extends TaskBase implements Function2 {
    public final boolean first;
    public final boolean second;
    public final Function2 content;
    public final int flags;
    public final int count;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        ComposeRenderer.render(this.first, this.second, this.content, composer, Logger2.updateChangedFlags(this.flags | 1), this.count);
        return Unit.INSTANCE;
    }

    public ComposeLambdaWrapper(boolean first, boolean second, Function2 content, int flags, int count) {
        super(2);
        this.first = first;
        this.second = second;
        this.content = content;
        this.flags = flags;
        this.count = count;
    }
}
