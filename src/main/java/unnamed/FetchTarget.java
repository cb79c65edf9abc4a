/*
 * Bundles a URL, its Options and a string tag in public final fields, all set once by the
 * constructor.
 */
package unnamed;

import java.net.URL;

public final class FetchTarget {
   public final URL url;
   public final Options options;
   public final String tag;

   public FetchTarget(URL url, Options options, String tag) {
      this.url = url;
      this.options = options;
      this.tag = tag;
   }
}
