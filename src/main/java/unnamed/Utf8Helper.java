/*
 * UTF-8 helpers: validation through a Utf8Processor chosen once at class load, packing of a
 * trailing incomplete sequence into an int, and counting a char sequence's encoded length.
 */
package unnamed;

public abstract class Utf8Helper {
    public static final Utf8Processor implementation;

    public static boolean isValid(int index, int limit, byte[] bytes) {
        return implementation.validate(index, limit, bytes) == 0;
    }

    public static int partialCodePoint(int index, int limit, byte[] bytes) {
        byte byte1 = bytes[index - 1];
        // limit - index counts the bytes after byte1, from 0 to 2; any larger count raises
        // AssertionError. Results put byte1 in the low byte with the later bytes above it, or -1
        // when a byte fails its signed range check.
        switch (limit - index) {
            case 0:
                return byte1 > -12 ? -1 : byte1;
            case 1:
                return twoByteCodePoint(byte1, bytes[index]);
            case 2:
                return threeByteCodePoint(byte1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    public static int encodedLength(CharSequence s) {
        int utf16Length = s.length();
        int utf8Bytes = utf16Length;

        int utf16Index;
        // Skips the leading ASCII run, where each char is one byte and is already counted.
        for (utf16Index = 0; utf16Index < utf16Length && s.charAt(utf16Index) < 128; ++utf16Index) {
        }

        while (true) {
            if (utf16Index >= utf16Length) {
                break;
            }

            char utf16Char = s.charAt(utf16Index);
            if (utf16Char < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c exceeds 127. For example, 'é' (233) gives
                // -106, which shifts to 1, for two bytes in all.
                utf8Bytes += 127 - utf16Char >>> 31;
                ++utf16Index;
            } else {
                int sUtf16Length = s.length();

                while (utf16Index < sUtf16Length) {
                    char sUtf16Char = s.charAt(utf16Index);
                    if (sUtf16Char < 2048) {
                        utf8Bytes += 127 - sUtf16Char >>> 31;
                    } else {
                        utf8Bytes += 2;
                        // A surrogate pair adds 2 to its two chars' count for four bytes and skips
                        // the low half; a lone surrogate has codePointAt below 65536 and throws.
                        if (55296 <= sUtf16Char && sUtf16Char <= 57343) {
                            if (Character.codePointAt(s, utf16Index) < 65536) {
                                throw new UnpairedSurrogateException(utf16Index, sUtf16Length);
                            }

                            ++utf16Index;
                        }
                    }
                    ++utf16Index;
                }
                break;
            }
        }
        // A total below the char count means the int wrapped; adding 2^32 prints the true length.
        if (utf8Bytes < utf16Length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + ((long) utf8Bytes + 4294967296L));
        } else {
            return utf8Bytes;
        }
    }

    public static int twoByteCodePoint(int byte1, int byte2) {
        if (byte1 <= -12 && byte2 <= -65) {
            return byte1 ^ byte2 << 8;
        } else {
            return -1;
        }
    }

    public static int threeByteCodePoint(int byte1, int byte2, int byte3) {
        if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
            return byte1 ^ byte2 << 8 ^ byte3 << 16;
        } else {
            return -1;
        }
    }

    static {
        // Variant 1 is chosen only when unsafeAccess and littleEndian are both true and
        // UnsafeCheck.isAvailable() is false; otherwise variant 0 is used.
        implementation = !PlatformSupport.unsafeAccess || !PlatformSupport.littleEndian || UnsafeCheck.isAvailable() ? new Utf8Processor(0) : new Utf8Processor(1);
    }
}
