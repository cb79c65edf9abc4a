/*
 * Singleton function of no arguments; each call passes one pair, the message annotation name with
 * the constant string Deprecated in Java, to QualifiedNameKt.mapOf and returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeprecatedMessageProvider extends LambdaBase implements Function0 {
    public static final DeprecatedMessageProvider instance;

    static {
        DeprecatedMessageProvider deprecatedMessageProvider = new DeprecatedMessageProvider();
        instance = deprecatedMessageProvider;
    }

    public DeprecatedMessageProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return QualifiedNameKt.mapOf(new Pair2(AnnotationNames.message, new StringConstant("Deprecated in Java")));
    }
}
