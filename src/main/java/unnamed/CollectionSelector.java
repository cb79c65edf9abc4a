/*
 * Stateless one-argument function, shared through INSTANCE, that casts its input to
 * CollectionHolder and returns that holder's items as a Collection.
 */
package unnamed;

import java.util.Collection;

public final class CollectionSelector extends LambdaBase implements Callback1 {
   public static final CollectionSelector INSTANCE = new CollectionSelector();

   public CollectionSelector() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      CollectionHolder it = (CollectionHolder) o;
      return (Collection) it.getItems();
   }
}
