/*
 * Static one-line wrappers over Android text APIs. They return a PrecomputedText as a
 * CharSequence, set a TextView's first-baseline-to-top height, read the digit strings of ICU
 * DecimalFormatSymbols, and read a TextView's text metrics params.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public abstract class TextViewHelper {

    public static CharSequence toCharSequence(PrecomputedText text) {
        return text;
    }

    public static void setBaselineTopHeight(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }

    public static String[] digitStringsOf(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    public static PrecomputedText.Params textMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }
}
