/*
 * One-argument predicate that reads the owner's itemFilter on every call: a null argument throws,
 * a set filter decides, and with no filter everything matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemFilterFunction extends LambdaBase implements Callback1 {
    public final MapState owner;

    public ItemFilterFunction(MapState owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");


        ItemFilter itemFilterObject = owner.itemFilter;
        return itemFilterObject != null ? itemFilterObject.matches(obj) : true;

    }
}
