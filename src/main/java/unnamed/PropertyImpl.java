/*
 * Reflective property implementation whose getter object is created lazily by a SwitchTask on the
 * first call to getGetter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyImpl extends BasePropertyImpl implements Property0 {
    /**
     * PUBLICATION mode lets concurrent first calls each compute a getter, but only one result is
     * kept and returned afterwards.
     */
    public final Lazy lazyDescriptor = LazyUtils.lazy(LazyMode.PUBLICATION, new SwitchTask(this, 14));

    /**
     * Built either from name and signature strings or, below, from an existing descriptor. Both
     * constructors share the same lazy getter.
     */
    public PropertyImpl(DeclarationContainer container, String name, String signature, Object boundReceiver) {
        super(container, name, signature, boundReceiver);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(signature, "signature");
    }

    @Override
    public final PropertyGetter getGetter() {
        return (PropertyGetterImpl) lazyDescriptor.getValue();
    }

    public PropertyImpl(DeclarationContainer container, PropertyDescriptor descriptor) {
        super(container, descriptor);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }
}
