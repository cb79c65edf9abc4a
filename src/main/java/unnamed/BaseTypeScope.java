/*
 * Abstract member scope bound to a presenter. It reports no source file and accepts any non-null
 * name. It builds function descriptors from the supplied list, return type and value parameters,
 * with its remaining arguments fixed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTypeScope extends MemberScopeBase {
    public BaseTypeScope(ContentPresenter presenter) {
        super(presenter, null);
    }

    @Override
    public final SourceFile getSourceFile() {
        return null;
    }

    @Override
    public void checkName(ArrayList arrayList, FieldName name) {
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public final ks4 createFunctionDescriptor(MethodKind method, ArrayList arrayList, ReturnType returnType, List valueParameters) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(valueParameters, "valueParameters");
        // The method kind is only null-checked and does not shape the descriptor.
        return new ks4(valueParameters, arrayList, ok2.a, returnType, null, false);
    }
}
