package unnamed;

/**
 * Delivers a result either unnamed or under a string key.
 */
public interface ResultCallback {
   void deliver(DeliveryBase var1);

   void deliverNamed(String var1, DeliveryBase var2);
}
