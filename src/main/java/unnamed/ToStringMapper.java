/*
 * Maps an Item to its toString text as a one-argument function, shared through the INSTANCE
 * singleton.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ToStringMapper extends LambdaBase implements Callback1 {
   public static final ToStringMapper INSTANCE = new ToStringMapper();

   public ToStringMapper() {
      super(1);
   }

   public final Object invoke(Object value) {
      Item item = (Item)value;
      Intrinsics.B(item, "it");
      return item.toString();
   }
}
