/*
 * Reads from Buffer2 in two ways. A line reader consumes text up to a known LF and drops an LF or
 * CR LF terminator. A matcher walks a SelectOptions trie across the buffer's ring of segments to
 * find which option the buffered bytes begin with, without consuming them. The class also holds a
 * lowercase hex digit table.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ByteUtil {


    /**
     * Index i holds the ASCII byte of hex digit i, 0 to 15.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(AppCharsets.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * newline is the LF's index. Example: "ab\r\n" with newline 3: byte 2 is 13, so "ab" is read
     * and 2 bytes are skipped; newline > 0 avoids reading index -1.
     */
    public static final String readLine(Buffer2 $this$readLine, long newline) {
        Intrinsics.checkNotNullParameter($this$readLine, "<this>");

        String line;
        if (newline > 0L && $this$readLine.getByte(newline - 1L) == 13) {
            // The line ends with CR LF, so both bytes are skipped.
            line = $this$readLine.readUtf8(newline - 1L);
            $this$readLine.skip(2L);
            return line;
        } else {
            // The line ends with LF only.
            line = $this$readLine.readUtf8(newline);
            $this$readLine.skip(1L);
            return line;
        }
    }

    /**
     * Returns the reached option index, else the last prefix index seen (-1 if none), or -2 when
     * isFlipped and input ran out mid-match. Each node is [n, prefixIndex, ...]: n < 0 scans -n
     * bytes followed by one next step, while n >= 0 lists n candidate bytes followed by n next
     * steps. A next step >= 0 is the result; a negative one is the negated position of the next
     * node.
     */
    public static final int selectFrom(Buffer2 buffer, SelectOptions options, boolean isFlipped) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        BufferSegment head = buffer.head;

        if (head == null) {
            return isFlipped ? -2 : -1;
        }

        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        BufferSegment segment = head;
        int prefixIndex = -1;
        int triePos = 0;

        outerLoop:
        while (true) {
            int[] trie = options.trie;
            int scanOrSelect = trie[triePos++];
            int possiblePrefixIndex = trie[triePos++];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }

            if (segment == null) {
                break;
            }

            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: a run of bytes that all have to match.
                int trieLimit = triePos + scanOrSelect * -1;
                while (true) {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 0xff;
                    if (byteValue != trie[triePos++]) {
                        return prefixIndex;
                    }

                    boolean scanComplete = triePos == trieLimit;

                    // Reaching head again means the buffer is exhausted: an unfinished scan gives
                    // up, while a finished one still takes its step.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        if (segment == head) {
                            if (!scanComplete) {
                                break outerLoop;
                            }
                            segment = null;
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[triePos];
                        break;
                    }

                    pos = nextPos;
                }
            } else {
                // Select: one byte chosen from a sorted list of candidates.
                nextPos = pos + 1;
                int byteValue = data[pos] & 0xff;
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }

                    if (byteValue == trie[triePos]) {
                        // Example: node [2, -1, 'a', 'b', 0, 1] with byte 'b' matches at triePos
                        // 3, so nextStep = trie[5] = 1 and 1 is returned.
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }

                    triePos++;
                }
            }

            if (nextStep >= 0) {
                return nextStep;
            }

            triePos = -nextStep;
            pos = nextPos;
        }

        if (isFlipped) {
            return -2;
        }
        return prefixIndex;
    }

}
