/*
 * TypefaceLoaderBase subclass that adds nothing; INSTANCE provides one shared loader.
 */
package unnamed;

public final class DefaultTypefaceLoader extends TypefaceLoaderBase {
   public static final DefaultTypefaceLoader INSTANCE = new DefaultTypefaceLoader();
}
