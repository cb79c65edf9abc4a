/*
 * Adapts a receiver property into a two-argument function that calls the property's getter. Both
 * asKProperty and getReference return the wrapped property.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TwoArgPropertyAccessor extends PropertyGetterBase implements Function2 {
    public final ReceiverProperty property;

    public TwoArgPropertyAccessor(ReceiverProperty property) {
        super();

        Intrinsics.checkNotNullParameter(property, "property");

        this.property = property;
    }

    @Override
    public final KProperty asKProperty() {
        return property;
    }

    /**
     * Forwards both arguments to the getter obtained from property.getter and returns its result
     * unchanged.
     */
    @Override
    public final Object invoke(Object propId, Object index) {
        return ((TwoArgPropertyAccessor) this.property.getter.getValue()).call(propId, index);
    }

    @Override
    public final CallableRef getReference() {
        return this.property;
    }
}
