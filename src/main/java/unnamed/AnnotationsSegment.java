/*
 * Annotation wrapper that hands a list, which must be non-null, to its superclass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationsSegment extends AnnotationsWrapper {
    public AnnotationsSegment(AnnotationSource directAnnotations, AnnotationList annotations) {
        super(annotations);
        Intrinsics.checkNotNullParameter(annotations, "annotations");
    }
}
