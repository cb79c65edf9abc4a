/*
 * Header collection that keeps its values in StringValuesBase and prints them as "Headers "
 * followed by its entries.
 */
package unnamed;

import java.util.Map;

public final class RequestHeaders extends StringValuesBase implements Headers {
   public RequestHeaders(Map values) {
      super(values);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Headers ");
      sb.append(entries());
      return sb.toString();
   }
}
