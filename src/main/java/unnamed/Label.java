package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Attaches a text label to the annotated element; kept at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    /**
     * Defaults to an empty string when the element gives no value.
     */
    String value() default "";
}
