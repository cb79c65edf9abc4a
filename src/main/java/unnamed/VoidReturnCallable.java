/*
 * Describes a callable that cannot be invoked: call always throws UnsupportedOperationException,
 * there is no reflective member, the parameter list is empty and the return type is void. One
 * shared instance serves every use.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public final class VoidReturnCallable implements CallableInfo {
    public static final VoidReturnCallable INSTANCE = new VoidReturnCallable();

    @Override // unnamed.CallableInfo
    public final Object call(Object[] args) {
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }

    @Override // unnamed.CallableInfo
    public final Member getMember() {
        return null;
    }

    @Override // unnamed.CallableInfo
    public final List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override // unnamed.CallableInfo
    public final Type getReturnType() {
        // Void.TYPE is the Class object for primitive void, not java.lang.Void.
        Class cls = Void.TYPE;
        Intrinsics.checkNotNullExpressionValue(cls, "TYPE");
        return cls;
    }
}
