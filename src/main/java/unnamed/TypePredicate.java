/*
 * Stateless predicate shared through INSTANCE that is true exactly when a TypeElement is a
 * MarkedTypeElement; a null argument fails the not-null check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypePredicate extends LambdaBase implements Function1 {
   public static final TypePredicate INSTANCE = new TypePredicate();

   public TypePredicate() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      TypeElement element = (TypeElement)value;
      Intrinsics.checkNotNullParameter(element, "it");
      return element instanceof MarkedTypeElement;
   }
}
