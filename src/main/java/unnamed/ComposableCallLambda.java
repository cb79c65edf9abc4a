/*
 * Two-argument composable callback that calls ListUtils.render again with the arguments captured
 * at construction, taking only the Composer from the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda extends LambdaBase implements Function2 {
    public final Modifier2 modifier;
    public final Callback1 callback;
    public final int value;
    public final Function2 content;
    public final Function2 trailingContent;
    public final int changed;
    public final int defaults;

    public ComposableCallLambda(Modifier2 modifier, Callback1 callback, int value, Function2 content, Function2 trailingContent, int changed, int defaults) {
        super(2);
        this.modifier = modifier;
        this.callback = callback;
        this.value = value;
        this.content = content;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; its value is read and then discarded.
        Composer composer = (Composer)obj;
        ((Number)obj2).intValue();
        // changed is ORed with 1 before it goes through ComposeUtils2.changedFlags, so for example
        // 6 becomes 7 and 7 stays 7; defaults passes through untouched.
        ListUtils.render(this.modifier, this.callback, this.value, this.content, this.trailingContent, composer, ComposeUtils2.changedFlags(this.changed | 1), this.defaults);
        return Unit.a;
    }
}
