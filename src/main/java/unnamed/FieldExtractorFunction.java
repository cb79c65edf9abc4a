/*
 * Provides a shared Function1 that reads the value field from a FieldHolder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Class: unnamed.FieldExtractorFunction
// Kind: Extracts value from a field holder.
public final class FieldExtractorFunction extends TaskBase implements Function1 {
    public static final FieldExtractorFunction INSTANCE = new FieldExtractorFunction();

    public FieldExtractorFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        FieldHolder fieldHolder = (FieldHolder) object;
        Intrinsics.checkNotNullParameter(fieldHolder, "it");
        // A null argument is rejected first; the cast to FieldHolderImpl then makes any other
        // FieldHolder implementation throw ClassCastException.
        return ((FieldHolderImpl) fieldHolder).value;
    }
}
