/*
 * Restart lambda for a composable call. It captures every argument of a RequestBuilder2.build call
 * except the composer. When invoked with a Composer and an int, it replays that call with the
 * captured values and the composer supplied to this invocation.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper extends LambdaBase implements Function2 {
    public final int $changed;
    public final boolean $content;
    public final Callback1 $contentColor;
    public final Modifier2 $contentPadding;
    public final int $containerColor;
    public final int $contentTextStyle;
    public final TextStyle $elevation;
    public final int $modifier;
    public final String text;
    public final int $contentWindowInsets;

    public ContentWrapper(String text, Modifier2 contentPadding, TextStyle elevation, Callback1 contentColor, int containerColor, boolean content, int modifier, int contentTextStyle, int changed, int contentWindowInsets) {
        // Arity 2 matches Function2: the composer and an int flags argument.
        super(2);
        this.text = text;
        this.$contentPadding = contentPadding;
        this.$elevation = elevation;
        this.$contentColor = contentColor;
        this.$containerColor = containerColor;
        this.$content = content;
        this.$modifier = modifier;
        this.$contentTextStyle = contentTextStyle;
        this.$changed = changed;
        this.$contentWindowInsets = contentWindowInsets;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is unboxed but not used. Instead, the stored changed flags get bit 0
        // set and go through updateChangedFlags before they reach build.
        RequestBuilder2.build(this.text, this.$contentPadding, this.$elevation, this.$contentColor, this.$containerColor, this.$content, this.$modifier, this.$contentTextStyle, composer, ComposeUtils2.updateChangedFlags(this.$changed | 1), this.$contentWindowInsets);
        return Unit.INSTANCE;
    }
}
