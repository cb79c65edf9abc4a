/*
 * Annotation kept at runtime and carrying one LifecycleEvent, so reflection can read it.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleHook {
    LifecycleEvent value();
}
