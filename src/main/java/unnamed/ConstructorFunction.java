/*
 * An arity-one function reference that, when invoked with a reflective Constructor, returns a new
 * ConstructorWrapper around it. Its owner, name and JVM signature describe that wrapper's
 * one-argument constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorFunction extends FunctionReferenceBase implements Callback1 {
   public static final ConstructorFunction INSTANCE = new ConstructorFunction();

   public ConstructorFunction() {
      super(1);
   }

   @Override
   public final DeclarationContainer getOwner() {
      return ClassReferences.forClass(ConstructorWrapper.class);
   }

   @Override
   public final String getSignature() {
      return "<init>(Ljava/lang/reflect/Constructor;)V";
   }

   @Override
   public final String getName() {
      return "<init>";
   }

   @Override
   public final Object invoke(Object o) {
      // The cast throws ClassCastException for any argument that is not a Constructor.
      Constructor constructor = (Constructor) o;
      return new ConstructorWrapper(constructor);
   }
}
