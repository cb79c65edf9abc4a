/*
 * A singleton one-argument function that returns the iterator of a JobChildren value. The super
 * call records the arity of 1, the owning class, the method name and its JVM signature.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IteratorReference extends FunctionAdapter implements Callback1 {
    public static final IteratorReference INSTANCE = new IteratorReference();

    public IteratorReference() {
        super(1, JobChildren.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast runs before the null check, so an argument that is not a JobChildren fails with
        // ClassCastException.
        JobChildren children = (JobChildren) p0;
        Intrinsics.checkNotNullParameter(children, "p0");
        return children.iterator();
    }
}
