/*
 * Abstract Spannable base with no members of its own; concrete subclasses supply every Spannable
 * method.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
