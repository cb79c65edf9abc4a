/*
 * Reflection-backed view of a Java method parameter: its type, annotations, name and vararg flag.
 * Annotation lookup and listing both go through ReflectAnnotations over the stored array.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.lang.annotation.Annotation;
import java.util.Collection;

public final class ReflectJavaValueParameter extends ReflectJavaElementBase implements JavaValueParameterElement {
    public final Annotation[] annotations;
    public final String name;
    public final boolean vararg;
    public final ReflectType type;

    /**
     * Only the annotation array is null-checked. name may be null, and toString then prints null
     * in its place.
     */
    public ReflectJavaValueParameter(ReflectType type, Annotation[] reflectAnnotations, String name, boolean vararg) {
        super();
        Intrinsics.checkNotNullParameter(reflectAnnotations, "reflectAnnotations");
        this.type = type;
        this.annotations = reflectAnnotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public final JavaAnnotationRef findAnnotation(Provider2 fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return ReflectAnnotations.find(this.annotations, fqName);
    }

    @Override
    public final Collection getAnnotations() {
        return ReflectAnnotations.toList(this.annotations);
    }

    @Override
    public final void resolve() {
    }

    public final String toString() {
        // Produces the class name, then ": ", then "vararg " for vararg parameters, then the name,
        // ": " and the type. For example, a vararg parameter named args yields
        // "...ReflectJavaValueParameter: vararg args: " followed by the type's text.
        StringBuilder append = new StringBuilder().append(ReflectJavaValueParameter.class.getName()).append(": ").append(this.vararg ? "vararg " : "");
        String str = this.name;
        return append.append(str != null ? SimpleName.identifier(str) : null).append(": ").append(this.type).toString();
    }
}
