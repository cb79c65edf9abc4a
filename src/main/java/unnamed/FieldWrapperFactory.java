/*
 * Kotlin function object for the FieldWrapper constructor: invoke takes one Field and returns a
 * new FieldWrapper, and the owner, name and signature describe that constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Field;

/**
 * Function reference to the {@link FieldWrapper} constructor.
 */
public final class FieldWrapperFactory extends FunctionReferenceBase implements Function1 {
    public static final FieldWrapperFactory INSTANCE = new FieldWrapperFactory();

    public FieldWrapperFactory() {
        super(1);
    }

    @Override
    public final KClassRef getOwner() {
        return Reflection.getOrCreateKotlinClass(FieldWrapper.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for a constructor that takes a Field and returns void.
        return "<init>(Ljava/lang/reflect/Field;)V";
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final Object invoke(Object p1) {
        Field field = (Field) p1;
        // A null argument fails here, reported under the name p0.
        Intrinsics.checkNotNullParameter(field, "p0");
        return new FieldWrapper(field);
    }
}
