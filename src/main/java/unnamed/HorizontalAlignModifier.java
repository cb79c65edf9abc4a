/*
 * Stateless singleton that adds a Compose HorizontalAlignElement for the given alignment to a
 * modifier chain and returns the combined modifier.
 */
package unnamed;

import androidx.compose.foundation.layout.HorizontalAlignElement;

public final class HorizontalAlignModifier implements HorizontalAlignScope {

    public static final HorizontalAlignModifier INSTANCE = new HorizontalAlignModifier();

    public final Modifier2 alignHorizontal(Modifier2 modifier, HorizontalAlignmentSpec alignment) {
        DateTimeHandler.checkNotNull(modifier, "<this>");
        return modifier.then(new HorizontalAlignElement(alignment));
    }
}
