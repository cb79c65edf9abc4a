/*
 * Zero-argument function object that returns the Map produced by the wrapped supplier's function.
 * Every invoke calls that function again, and a non-Map result throws ClassCastException.
 */
package unnamed;

import java.util.Map;

public final class MapLazyProvider extends LambdaBase implements fe3 {
    public final MapSupplier classPropsSupplier;

    public MapLazyProvider(MapSupplier mapSupplier) {
        super(0);
        this.classPropsSupplier = mapSupplier;
    }

    @Override
    public final Object invoke() {
        return (Map) this.classPropsSupplier.supplier.invoke();
    }
}
