/*
 * Log record carrying a single content string. Its equality, hash and text form are all derived
 * from that string.
 */
package unnamed;

public final class LogContent extends LogRecord {
    public final String content;

    public LogContent(String str) {
        this.content = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRecord) {
            return this.content.equals(((LogContent) ((LogRecord) obj)).content);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 still gives equal hashes for equal contents, which keeps hashCode
        // consistent with equals.
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringUtils3.concat(new StringBuilder("Log{content="), this.content, "}");
    }
}
