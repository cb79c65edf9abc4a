/*
 * Exposes a char array as a CharSequence whose logical length is count. count starts at the array
 * length and is public and mutable. charAt indexes the array directly without checking against
 * count.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;

    public int count;

    public CharArraySequence(char[] chars) {
        super();
        this.chars = chars;
        this.count = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return chars[index];
    }

    @Override
    public final int length() {
        return count;
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        // Only the end index is clamped to count; startIndex is not checked. For example, with
        // count 5, a call with endIndex 9 passes 5.
        int end = Math.min(endIndex, count);
        return StringUtils2.newString(chars, startIndex, end);
    }

    @Override
    public final String toString() {
        int length = this.count;
        // Math.min(length, length) always equals length, so the whole logical range up to count is
        // converted.
        return StringUtils2.newString(chars, 0, Math.min(length, length));
    }
}
