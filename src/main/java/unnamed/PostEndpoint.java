/*
 * Annotation kept at runtime for reflection, carrying one string value, empty by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PostEndpoint {
    String value() default "";
}
