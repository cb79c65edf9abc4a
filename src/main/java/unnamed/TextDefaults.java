/*
 * Holds one shared Compose text style, copied from the default with a text option set.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public abstract class TextDefaults {
    public static final TextStyle defaultTextStyle = TextStyle.copy(TextStyle.DEFAULT, 0L, 0L, null, null, 0L, null, 0L, TextOption.DEFAULT, 3932159);
}
