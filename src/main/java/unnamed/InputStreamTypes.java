/*
 * A constant set holding one element, KClassLookup.of applied to InputStream.
 */
package unnamed;

import java.io.InputStream;
import java.util.Set;

public abstract class InputStreamTypes {
    public static final Set inputStreamTypes = KotlinHelpers.setOf(new ElementsSource[]{KClassLookup.of(InputStream.class)});
}
