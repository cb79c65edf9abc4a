/*
 * A lazy value with two modes picked by the constructor used. Kind 0 resolves the owner's scope
 * through the host. Kind 1 loads the owner's class by its internal name through the host's class
 * loader.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lazy value: kind 0 resolves from the owner's scope, other kinds load the owner's class.
 */
public final class ReflectionLambda extends TaskBase implements Function0 {

    // a switch to choose a specific code path
    public final int kind;

    public final ReflectionOwner owner;
    public final ReflectionHost host;

    /**
     * Argument order selects the mode: host first gives kind 0.
     */
    public ReflectionLambda(ReflectionHost host, ReflectionOwner owner) {
        super(0);
        this.kind = 0;
        this.host = host;
        this.owner = owner;
    }

    /**
     * Owner first gives kind 1.
     */
    public ReflectionLambda(ReflectionOwner owner, ReflectionHost host) {
        super(0);
        this.kind = 1;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    PropertyRef property = ReflectionOwner.properties[1];
                    Object obj = this.owner.scopeProvider.invoke();
                    Intrinsics.checkNotNullExpressionValue(obj, "<get-scope>(...)");
                    // The scope provider's result must be non-null; the host then resolves it with
                    // the argument 1.
                    return this.host.resolve((Scope) obj, 1);
                default:
                    ClassInfo info = ReflectionOwner.getClassInfo(this.owner);
                    String internalName;
                    if (info != null) {
                        Descriptor descriptor = info.descriptor;
                        internalName = descriptor != null ? descriptor.getInternalName() : null;
                    } else {
                        internalName = null;
                    }

                    String className = internalName;
                    // A missing or empty internal name returns null, and no load is tried.
                    if (className != null && className.length() > 0) {
                        ClassLoader classLoader = this.host.context.getClassLoader();
                        // Internal names use '/' between packages, so "a/b/C" becomes "a.b.C"
                        // before loadClass.
                        return classLoader.loadClass(StringHelpers.replaceChar(className, '/', '.'));
                    } else {
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, ClassNotFoundException included, leaves invoke without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked exceptions pass through without a throws
        // clause.
        throw (T) thrown;
    }
}
