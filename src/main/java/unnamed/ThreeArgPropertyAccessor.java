/*
 * Adapts a mutable receiver property into a three-argument function that calls the property's
 * setter. Both asKProperty and getReference return the wrapped property.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeArgPropertyAccessor extends PropertySetterBase implements PaddingFunction {
    public final MutableReceiverProperty property;

    public ThreeArgPropertyAccessor(MutableReceiverProperty property) {
        super();

        Intrinsics.checkNotNullParameter(property, "property");

        this.property = property;
    }

    @Override
    public final KProperty asKProperty() {
        return property;
    }

    /**
     * Forwards all three arguments to the setter obtained from property.setter and always returns
     * Unit, since a setter yields no value.
     */
    @Override
    public final Object invoke(Object propId, Object index, Object newValue) {

        ((ThreeArgPropertyAccessor) this.property.setter.getValue()).call(propId, index, newValue);
        return Unit.INSTANCE;
    }

    @Override
    public final CallableRef getReference() {

        return this.property;
    }
}
