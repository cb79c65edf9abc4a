/*
 * Creates the constructor descriptor of a class with an empty parameter list and a visibility
 * chosen from the class's kind. Both are then handed to initialize.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ConstructorDescriptorImpl extends ClassConstructorBase {
   public ConstructorDescriptorImpl(ClassDecl descriptor) {
      super(descriptor, null, Annotated3.EMPTY, true, MemberKind.DECLARATION, SourceRefs.NONE);
      List parameters = Collections.emptyList();
      int flags = DescriptorChecks.flags;
      int kind = descriptor.kind;
      Visibility visibility;
      // Kind 3, singleton kinds and enum classes get a private constructor. Sealed classes get
      // protected, and every other class gets public.
      if (kind != 3 && !InnerClassesInfo.isSingleton(kind)) {
         if (DescriptorChecks.isEnumClass(descriptor)) {
            visibility = VisibilityConstants.PRIVATE;
            if (visibility == null) {
               DescriptorChecks.reportNull(51);
               throw null;
            }
         } else if (DescriptorChecks.isSealedClass(descriptor)) {
            visibility = VisibilityConstants.PROTECTED;
            if (visibility == null) {
               DescriptorChecks.reportNull(52);
               throw null;
            }
         } else {
            visibility = VisibilityConstants.PUBLIC;
            if (visibility == null) {
               DescriptorChecks.reportNull(53);
               throw null;
            }
         }
      } else {
         visibility = VisibilityConstants.PRIVATE;
         if (visibility == null) {
            DescriptorChecks.reportNull(49);
            throw null;
         }
      }

      initialize(parameters, visibility);
   }
}
