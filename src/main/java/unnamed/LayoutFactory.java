/*
 * Single-method factory building an Android StaticLayout from layout parameters.
 */
package unnamed;

import android.text.StaticLayout;

public interface LayoutFactory {
    StaticLayout create(TextLayoutParams2 params);
}
