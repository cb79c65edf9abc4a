/*
 * Parses and joins file paths held as byte strings, accepting both slash and backslash separators.
 * normalize reads a buffer into a Path2. It first copies a root, which can be one separator, a
 * double-backslash UNC prefix or a drive letter. It then rebuilds the segments, dropping empty and
 * "." parts and, when asked, folding ".." into its parent. resolve joins a child onto a parent and
 * normalizes the result, unless the child already has a root. rootLength and findRootSeparator
 * inspect the bytes of an existing path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public abstract class PathUtils {
    public static final ByteString BACKSLASH;
    public static final ByteString DOT;
    public static final ByteString DOT_DOT;
    public static final ByteString SLASH;
    public static final ByteString SLASHES;

    static {
        ByteString emptyBytes = ByteString.EMPTY;
        SLASH = ErrorMapper2.stringToBytes("/");
        BACKSLASH = ErrorMapper2.stringToBytes("\\");
        SLASHES = ErrorMapper2.stringToBytes("/\\");
        DOT = ErrorMapper2.stringToBytes(".");
        DOT_DOT = ErrorMapper2.stringToBytes("..");
    }

    public static final Path2 normalize(Buffer2 buffer, boolean normalize) {
        Buffer2 result = new Buffer2();
        ByteString separator = null;
        int leadingSlashes = 0;
        // Consume leading separators; the first one decides the separator style.
        while (buffer.rangeEquals(0L, SLASH) || buffer.rangeEquals(0L, BACKSLASH)) {
            byte readByte = buffer.readByte();
            if (separator == null) {
                separator = toSeparator(readByte);
            }
            leadingSlashes++;
        }
        // Two or more leading backslashes keep a two-separator UNC root, so \\host\share keeps \\.
        // Any other run of leading separators collapses to one, so ///a becomes /a.
        boolean windowsUnc = leadingSlashes >= 2 && Intrinsics.areEqual(separator, BACKSLASH);
        if (windowsUnc) {
            Intrinsics.checkNotNull(separator);
            result.write(separator);
            result.write(separator);
        } else if (leadingSlashes > 0) {
            Intrinsics.checkNotNull(separator);
            result.write(separator);
        } else {
            long limit = buffer.indexOfElement(SLASHES);
            // With no leading separator, the style comes from the first separator inside the path,
            // or from the platform separator when there is none.
            if (separator == null) {
                if (limit == -1L) {
                    separator = parseSeparator(Path2.DIRECTORY_SEPARATOR);
                } else {
                    separator = toSeparator(buffer.getByte(limit));
                }
            }
            boolean driveLetter;
            // A drive letter needs backslash style, byte 58 (':') in second place and an ASCII
            // letter first. '{' and '[' are the characters just after 'z' and 'Z'.
            if (Intrinsics.areEqual(separator, BACKSLASH) && buffer.size >= 2L && buffer.getByte(1L) == 58) {
                char c = (char) buffer.getByte(0L);
                driveLetter = ('a' <= c && c < '{') || ('A' <= c && c < '[');
            } else {
                driveLetter = false;
            }
            if (driveLetter) {
                // When the first separator sits right after the colon, as in C:\dir, the three
                // bytes C:\ become the root; otherwise, as in C:dir, only C: does.
                if (limit == 2L) {
                    result.writeFrom(buffer, 3L);
                } else {
                    result.writeFrom(buffer, 2L);
                }
            }
        }
        // Any root written so far makes the path absolute, which changes how ".." is treated
        // below.
        boolean absolute = result.size > 0L;
        ArrayList list = new ArrayList<>();
        while (!buffer.exhausted()) {
            long limit = buffer.indexOfElement(SLASHES);
            ByteString part;
            if (limit == -1L) {
                part = buffer.readRemaining();
            } else {
                part = buffer.readByteString(limit);
                buffer.readByte();
            }
            if (Intrinsics.areEqual(part, DOT_DOT)) {
                // A ".." directly under an absolute root is dropped, so /../a becomes /a.
                if (absolute && list.isEmpty()) {
                    continue;
                }
                // With normalize set, ".." removes the previous segment when the path is absolute
                // or that segment is not itself "..". So a/../b gives b and a/../../b gives ../b,
                // while a UNC path's first segment is never removed. In every other case ".." is
                // kept as a segment.
                if (normalize && (absolute || !list.isEmpty() && !Intrinsics.areEqual(CollectionUtils.last(list), DOT_DOT))) {
                    if (windowsUnc && list.size() == 1 || list.isEmpty()) {
                        continue;
                    }
                    list.remove(ListUtils.lastIndex(list));
                    continue;
                }
                list.add(part);
                continue;
            }
            // Empty parts from repeated separators are dropped along with "." parts, so a//./b
            // becomes a/b.
            if (!Intrinsics.areEqual(part, DOT) && !Intrinsics.areEqual(part, ByteString.EMPTY)) {
                list.add(part);
            }
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The root already ends in its separator or is a drive prefix, so separators go only
            // between segments. Root / plus a and b gives /a/b, and root C: plus dir gives C:dir.
            if (i > 0) {
                result.write(separator);
            }
            result.write((ByteString) list.get(i));
        }
        // An empty result, as from an empty path or from a/.. with normalize, becomes ".".
        if (result.size == 0L) {
            result.write(DOT);
        }
        return new Path2(result.readRemaining());
    }

    public static final ByteString toSeparator(byte b) {
        // 47 is '/' and 92 is '\'; any other byte throws.
        if (b != 47) {
            if (b == 92) {
                return BACKSLASH;
            }
            throw new IllegalArgumentException(PlaybackEnums.concat("not a directory separator: ", b));
        }
        return SLASH;
    }

    public static final ByteString parseSeparator(String str) {
        if (Intrinsics.areEqual(str, "/")) {
            return SLASH;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return BACKSLASH;
        }
        throw new IllegalArgumentException(CommonHelpers.concatTwo("not a directory separator: ", str));
    }

    public static final Path2 resolve(Path2 path2, Path2 child, boolean normalize) {
        Intrinsics.checkNotNullParameter(path2, "<this>");
        Intrinsics.checkNotNullParameter(child, "child");
        // A child that has a root or a volume letter replaces the parent entirely.
        if (rootLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        // The separator comes from the parent if it contains one, otherwise from the child,
        // otherwise from the platform.
        ByteString separator = findRootSeparator(path2);
        if (separator == null && (separator = findRootSeparator(child)) == null) {
            separator = parseSeparator(Path2.DIRECTORY_SEPARATOR);
        }
        Buffer2 buffer2 = new Buffer2();
        buffer2.write(path2.bytes);
        // A separator is added only after a non-empty parent, so an empty parent yields the child
        // alone. Parent a/b and child ../c with normalize give a/c.
        if (buffer2.size > 0) {
            buffer2.write(separator);
        }
        buffer2.write(child.bytes);
        return normalize(buffer2, normalize);
    }

    /**
     * Returns the length of the path's root, or -1 for an empty or relative path. / gives 1, and a
     * single leading backslash, or any path of at most two bytes starting with one, gives 1.
     * \\host\x gives 6, the index of the backslash after host, or the whole length when no such
     * backslash exists, and C:\ gives 3.
     */
    public static final int rootLength(Path2 path2) {
        int size = path2.bytes.size();
        if (size != 0) {
            ByteString bytes = path2.bytes;
            byte first = bytes.getByte(0);
            if (first != 47) {
                if (first == 92) {
                    if (bytes.size() <= 2 || bytes.getByte(1) != 92) {
                        return 1;
                    }
                    ByteString other = BACKSLASH;
                    Intrinsics.checkNotNullParameter(other, "other");
                    int j = bytes.indexOf(2, other.data);
                    return j == -1 ? bytes.size() : j;
                } else {
                    if (bytes.size() > 2 && bytes.getByte(1) == 58 && bytes.getByte(2) == 92) {
                        char c = (char) bytes.getByte(0);
                        if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                            return 3;
                        }
                    }
                    return -1;
                }
            }
            return 1;
        }
        return -1;
    }

    /**
     * Returns "/" when the path contains a slash anywhere, else "\" when it contains a backslash,
     * else null. The slash wins, so a\b/c gives "/".
     */
    public static final ByteString findRootSeparator(Path2 path2) {
        ByteString bytes = path2.bytes;
        ByteString separator = SLASH;
        if (ByteString.indexOfDefault(bytes, separator) == -1) {
            separator = BACKSLASH;
            if (ByteString.indexOfDefault(path2.bytes, separator) == -1) {
                return null;
            }
        }
        return separator;
    }
}
