/*
 * Annotation-valued argument that pairs an argument name with a reflected
 * java.lang.annotation.Annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class ReflectJavaAnnotation extends ReflectArgumentBase implements JavaAnnotationArgument {
    public final Annotation annotation;

    public ReflectJavaAnnotation(SimpleName name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
