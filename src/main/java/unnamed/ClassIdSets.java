/*
 * Builds, once at class load, an insertion-ordered set of top-level ClassIds for six built-in
 * annotation names, plus a separate ClassId for AnnotationNames.ANNOTATION.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class ClassIdSets {
    public static final LinkedHashSet BUILT_IN_CLASS_IDS;
    public static final ClassId ANNOTATION_CLASS_ID;

    static {
        Iterable iterable = (Iterable) ListUtils.asList(new QualifiedName[]{AnnotationNames.FIRST_BUILT_IN,
                AnnotationNames.SECOND_BUILT_IN, AnnotationNames.THIRD_BUILT_IN, AnnotationNames.FOURTH_BUILT_IN,
                AnnotationNames.FIFTH_BUILT_IN, AnnotationNames.SIXTH_BUILT_IN});
        // LinkedHashSet keeps the listed order and holds only one copy if two names give equal
        // ClassIds.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            linkedHashSet.add(ClassId.topLevel((QualifiedName) it.next()));
        }
        BUILT_IN_CLASS_IDS = linkedHashSet;
        ANNOTATION_CLASS_ID = ClassId.topLevel(AnnotationNames.ANNOTATION);
    }
}
