package unnamed;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.StringWriter;

/**
 * Writer filter that prefixes each line with an optional text, wraps
 * lines at a given width and repeats the leading indentation of a line
 * on its continuation lines.
 */
public final class IndentingWriter extends FilterWriter {
    /** Maximum line length, excluding a newline character */
    public final int lineWidth;

    /** Maximum indentation that is repeated on continuation lines */
    public final int maxIndent;

    /** Text to prefix each line with, or {@code null} to not prefix */
    public final String linePrefix;

    /** Current column (zero-based) */
    public int column;

    /** Whether an indent is pending */
    public boolean indentPending;

    /** Number of spaces to emit as an indent when it is pending */
    public int indentCount;

    /**
     * Constructs an instance.
     *
     * @param out non-null; where to send the output
     * @param width &gt;= 0; the maximum line width; a value of zero
     * indicates that lines should not be wrapped
     * @param prefix non-null; text to prefix each line with
     */
    public IndentingWriter(StringWriter out, int width, String prefix) {
        super(out);

        if (width < 0) {
            throw new IllegalArgumentException("width < 0");
        }

        // A width of 0 disables wrapping, because column never reaches Integer.MAX_VALUE.
        lineWidth = (width == 0) ? java.lang.Integer.MAX_VALUE : width;
        // The repeated indent is capped at half the width. For example, width 80 repeats at most
        // 40 spaces, and width 0 or 1 gives 0, so indentation is never tracked.
        maxIndent = width >> 1;
        // An empty prefix is treated the same as no prefix.
        linePrefix = (prefix.length() == 0) ? null : prefix;
        column = 0;
        indentPending = (maxIndent != 0);
        indentCount = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(int c)
            throws IOException {
        synchronized (lock) {
            if (indentPending) {
                // Leading spaces are counted while they are written, and the first non-space stops
                // the count.
                if (c == ' ') {
                    indentCount++;
                    if (indentCount >= maxIndent) {
                        // It's wider than we want. Forget it.
                        indentCount = maxIndent;
                        indentPending = false;
                    }
                } else {
                    indentPending = false;
                }
            }

            // Wrapping happens before the character that would overflow the line. A newline at
            // exactly full width adds no blank line.
            if (column == lineWidth && c != '\n') {
                out.write('\n');
                column = 0;
            }

            if (column == 0) {
                if (linePrefix != null) {
                    out.write(linePrefix);
                }

                // Nothing is added while the indent is still being counted, because that line's
                // own spaces are being written. After a wrap, the stored count is repeated. The
                // prefix is not counted in column.
                if (!indentPending) {
                    for (int i = 0; i < indentCount; i++) {
                        out.write(' ');
                    }
                    column = indentCount;
                }
            }

            out.write(c);

            // A newline resets the column and starts counting the indent again.
            if (c == '\n') {
                column = 0;
                indentPending = (maxIndent != 0);
                indentCount = 0;
            } else {
                column++;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(char[] cbuf, int off, int len)
            throws IOException {
        // Each per-character write takes the same lock again. Java monitors are reentrant, so this
        // does not block.
        synchronized (lock) {
            while (len > 0) {
                write(cbuf[off]);
                off++;
                len--;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(java.lang.String str, int off, int len)
            throws IOException {
        synchronized (lock) {
            while (len > 0) {
                write(str.charAt(off));
                off++;
                len--;
            }
        }
    }
}
