/*
 * A reader counts as supported only when it reports nullable and is one of the four schema type
 * instances; a null reader throws at the parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

public abstract class SupportedTypes {
    public static final Set supportedTypes = ArrayExtensions.setOf(new ResponseReader[]{
        SchemaTypeA.INSTANCE,
        SchemaTypeB.INSTANCE,
        SchemaTypeC.INSTANCE,
        SchemaTypeD.INSTANCE
    });

    public static final boolean isSupported(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "<this>");
        return responseReader.isNullable() && supportedTypes.contains(responseReader);
    }
}
