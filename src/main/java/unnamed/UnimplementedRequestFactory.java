/*
 * RequestFactory whose create always throws the exception returned by
 * PlaybackEnums.notImplemented. The headers and language are passed along with their names.
 */
package unnamed;

import java.util.Map;

public final class UnimplementedRequestFactory implements RequestFactory {
   @Override
   public final ApiCall create(Map headers, String param, String language) {
      throw PlaybackEnums.notImplemented(headers, "headers", language, "language", "An operation is not implemented: Not yet implemented", 0);
   }
}
