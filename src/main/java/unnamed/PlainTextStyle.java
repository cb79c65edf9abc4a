package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * A CharacterStyle implementation that does nothing.
 */
public final class PlainTextStyle extends CharacterStyle {
    /**
     * Spans of this type change no paint attribute, so text under them draws unchanged.
     */
    @Override
    /**
     * Overrides the updateDrawState method of CharacterStyle to do nothing.
     *
     * @param textPaint The TextPaint that will be used to draw the text.
     */
    public final void updateDrawState(TextPaint textPaint) {
    }
}
