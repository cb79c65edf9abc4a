/*
 * Stateless two-argument function, shared through one static instance. It looks up the constant
 * stored for a PropertyKey in the given PropertyOwner's propertyConstants map.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyValueGetter extends LambdaBase implements Function2 {
    public static final PropertyValueGetter instance = new PropertyValueGetter();

    public PropertyValueGetter() {
        super(2);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        PropertyOwner propertyOwner = (PropertyOwner) obj;
        PropertyKey propertyKey = (PropertyKey) obj2;
        Intrinsics.checkNotNullParameter(propertyOwner, "$this$loadConstantFromProperty");
        Intrinsics.checkNotNullParameter(propertyKey, "it");
        // Both arguments must be non-null, or the checks above throw; the result comes straight
        // from get on that map, with no default applied.
        return propertyOwner.propertyConstants.get(propertyKey);
    }
}
