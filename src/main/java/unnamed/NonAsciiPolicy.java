/*
 * Annotation kept at runtime that carries a required string value and an allowUnsafeNonAsciiValues
 * flag, false unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiPolicy {
  public abstract boolean allowUnsafeNonAsciiValues() default false;

  public abstract String value();
}
