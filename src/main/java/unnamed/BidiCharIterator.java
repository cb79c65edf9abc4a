/*
 * Walks a CharSequence backwards one code point at a time and returns each Unicode bidirectional
 * class. Characters below 1792 are looked up in a table filled once at class load from
 * Character.getDirectionality.
 */
package unnamed;

public final class BidiCharIterator {
    public static final byte[] directionalityTable = new byte[1792];
    public final int length;
    public int position;
    public final CharSequence text;
    public char lastChar;

    public BidiCharIterator(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Requires position above 0, since position starts at 0 and charAt(-1) would throw; a low
     * surrogate preceded by a high one is read as one code point, moving position back by two.
     */
    public final byte previousDirectionality() {
        int index = this.position - 1;
        CharSequence text = this.text;
        char charAt = text.charAt(index);
        this.lastChar = charAt;
        if (Character.isLowSurrogate(charAt)) {
            int codePointBefore = Character.codePointBefore(text, this.position);
            this.position -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        this.position--;
        char ch = this.lastChar;
        if (ch < 1792) {
            return directionalityTable[ch];
        }
        return Character.getDirectionality(ch);
    }

    static {
        for (int codePoint = 0; codePoint < 1792; codePoint++) {
            directionalityTable[codePoint] = Character.getDirectionality(codePoint);
        }
    }
}
