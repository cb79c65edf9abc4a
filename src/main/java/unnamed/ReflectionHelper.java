/*
 * Static front for Kotlin reflection: every call delegates to one ReflectionProvider, chosen once
 * when the class loads. The kotlinClass helpers build KTypes by turning a JVM class into its
 * Kotlin class and passing it to createType with an argument list and nullability set to false.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ReflectionHelper {
    public static final ReflectionProvider reflection;

    static {
        // Prefer the full implementation, fall back to the basic provider
        ReflectionProvider reflectionProvider = null;
        try {
            // Any of the three caught failures leaves the provider null, which selects the plain
            // ReflectionProvider below; other exceptions escape class initialization.
            reflectionProvider = (ReflectionProvider) ReflectionProviderImpl.class.newInstance();
        } catch (ClassCastException | IllegalAccessException | InstantiationException unused) {
        }
        reflection = reflectionProvider != null ? reflectionProvider : new ReflectionProvider();
    }

    public static ElementsSource kotlinClass(Class jvmClass) {
        return reflection.kotlinClass(jvmClass);
    }

    public static KClassifierType kotlinClassifier(KClassifierRef classifier) {
        return reflection.kotlinClassifier(classifier);
    }

    public static KPropertyType kotlinProperty(KPropertyRef property) {
        return reflection.kotlinProperty(property);
    }

    public static KTypeParamType kotlinTypeParameter(KTypeParamRef typeParameter) {
        return reflection.kotlinTypeParameter(typeParameter);
    }

    public static KType kotlinClassNoArgs(Class jvmClass) {
        ElementsSource kClass = kotlinClass(jvmClass);
        List emptyList = Collections.emptyList();
        // An empty argument list and false nullability give the plain non-null type of the class.
        return reflection.createType(kClass, emptyList, false);
    }

    public static KType kotlinClassWithArgs(KTypeProjectionCompanion... arguments) {
        // Always uses BaseResponse as the class, whatever arguments are passed; only the type
        // arguments vary.
        ElementsSource kClass = kotlinClass(BaseResponse.class);
        List list = ListUtils2.toList(arguments);
        return reflection.createType(kClass, list, false);
    }
}
