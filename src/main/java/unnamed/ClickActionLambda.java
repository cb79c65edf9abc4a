/*
 * Zero-argument callback over a ClickableItem. Variant 0 runs the item's onClick, any other
 * variant runs its trailing action when one is set, and both return TRUE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ClickActionLambda extends LambdaBase implements Function0 {
    public final int variant;
    public final ClickableItem item;

    public ClickActionLambda(ClickableItem clickableItem, int i) {
        super(0);
        this.variant = i;
        this.item = clickableItem;
    }

    public final Boolean perform() {
        int i = this.variant;
        ClickableItem clickableItem = this.item;
        switch (i) {
            case 0:
                clickableItem.onClick.invoke();
                return Boolean.TRUE;
            // A null trailing action is skipped, yet TRUE is still returned.
            default:
                Function0 trailing = clickableItem.trailing;
                if (trailing != null) {
                    trailing.invoke();
                }
                return Boolean.TRUE;
        }
    }

    @Override
    public final Object invoke() {
        // Both arms call perform, which itself switches on variant.
        switch (variant) {
            case 0:
                return perform();
            default:
                return perform();
        }
    }
}
