/*
 * Cursor-based reader over the RFC 2253 text of an X.500 name, driven value by value by
 * CustomHostnameVerifier.getCommonNames. The constructor stores only the text and its length, so
 * the caller must fill chars from dn and zero the cursors before any read. The read methods move
 * pos forward and mark tokens with beg and end. Malformed input throws IllegalStateException.
 */
package tv.mirada.iris.android.androidinterface.comms;

import javax.security.auth.x500.X500Principal;

final class AndroidDistinguishedNameParser {
    public final String dn;
    public final int length;
    /**
     * pos is the read cursor. beg and end bound the current token, and end is also the write
     * cursor when a value is unescaped in place. cur keeps end from before a run of trailing
     * spaces.
     */
    public int pos;
    public int beg;
    public int end;
    public int cur;
    /**
     * Working copy of dn that value parsing overwrites in place, so it no longer matches dn once
     * values have been read.
     */
    public char[] chars;

    public AndroidDistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName("RFC2253");
        this.length = this.dn.length();
    }

    /**
     * Reads the two hex digits at index and index+1, in either case, as one byte; for "4A" it
     * gives 4*16+10 = 74. Both digits must lie inside the text, and chars must already be set.
     */
    public final int readHexByte(int index) {
        int high;
        if(index + 1 >= this.length) {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        }

        char ch = this.chars[index];
        if(ch >= 48 && ch <= 57) {
            high = ch - 48;
        } else if(ch >= 97 && ch <= 102) {
            high = ch - 87;
        } else if(ch >= 65 && ch <= 70) {
            high = ch - 55;
        } else {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        }

        ch = this.chars[index + 1];
        if(ch >= 48 && ch <= 57) {
            return (high << 4) + (ch - 48);
        } else if(ch >= 97 && ch <= 102) {
            return (high << 4) + (ch - 87);
        } else if(ch >= 65 && ch <= 70) {
            return (high << 4) + (ch - 55);
        } else {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        }
    }

    /**
     * Called with pos on a backslash; returns the char the escape stands for and leaves pos on the
     * last char it consumed, so the caller advances once more. Listed special chars after the
     * backslash come back as they are. Otherwise a hex byte is read, and a UTF-8 lead byte pulls
     * in further backslash-hex bytes. A malformed or cut-off sequence yields '?' (63).
     */
    public final char readEscapedChar() {
        ++this.pos;
        if(this.pos == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }

        char ch = this.chars[this.pos];
        switch(ch) {
            case ' ':
            case '\"':
            case '#':
            case '%':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '\\':
            case '_': {
                return ch;
            }
            default: {
                // Hex-encoded byte, possibly the lead byte of a UTF-8 sequence
                int value = this.readHexByte(this.pos);
                ++this.pos;
                if(value < 128) {
                    return ((char)value);
                }

                if(value >= 192 && value <= 247) {
                    // value now holds the number of continuation bytes
                    if(value <= 223) {
                        ch = ((char)(value & 31));
                        value = 1;
                    }
                    else if(value <= 239) {
                        ch = ((char)(value & 15));
                        value = 2;
                    }
                    else {
                        ch = ((char)(value & 7));
                        value = 3;
                    }

                    // Worked case: for \C3\A9 the lead byte 195 keeps 195 & 31 = 3 and needs one
                    // continuation byte. The byte 169 passes the 10xxxxxx test and gives (3 << 6)
                    // + 41 = 233, which is 'é'.
                    int i = 0;
                    for(; i < value; ++i) {
                        ++this.pos;
                        if(this.pos != this.length && (this.chars[this.pos] == 92)) {
                            ++this.pos;
                            int next = this.readHexByte(this.pos);
                            ++this.pos;
                            if((next & 192) != 128) {
                                return 63;
                            }

                            ch = ((char)((ch << 6) + (next & 63)));
                        }
                        else {
                            return 63;
                        }
                    }

                    return ch;
                }

                return 63;
            }
        }
    }

    /**
     * Skips spaces, then reads a type up to '=' or a space. It then moves pos past '=' and any
     * following spaces, so pos sits on the first char of the value. Returns null when only spaces
     * remain, and throws when no '=' follows the type.
     */
    public final String readAttributeType() {
        String name;
        while(this.pos < this.length && this.chars[this.pos] == 32) {
            ++this.pos;
        }

        if(this.pos == this.length) {
            return null;
        }

        this.beg = this.pos;
        ++this.pos;
        while(this.pos < this.length && this.chars[this.pos] != 61 && this.chars[this.pos] != 32) {
            ++this.pos;
        }

        if(this.pos >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }

        this.end = this.pos;
        if(this.chars[this.pos] == 32) {
            while(this.pos < this.length && this.chars[this.pos] != 61 && this.chars[this.pos] == 32) {
                ++this.pos;
            }

            if(this.chars[this.pos] != 61 || this.pos == this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.dn);
            }
        }

        ++this.pos;
        while(this.pos < this.length && this.chars[this.pos] == 32) {
            ++this.pos;
        }

        // Strip an "OID." prefix from the attribute type
        if(this.end - this.beg > 4 && this.chars[this.beg + 3] == 46) {
            char ch = this.chars[this.beg];
            if((ch == 79) || (ch == 111)) {
                ch = this.chars[this.beg + 1];
                if((ch != 73) && (ch != 105)) {
                    return new String(this.chars, this.beg, this.end - this.beg);
                }

                ch = this.chars[this.beg + 2];
                if((ch == 68) || (ch == 100)) {
                    this.beg += 4;
                    name = new String(this.chars, this.beg, this.end - this.beg);
                    return name;
                }

                return new String(this.chars, this.beg, this.end - this.beg);
            }

            return new String(this.chars, this.beg, this.end - this.beg);
        }

        name = new String(this.chars, this.beg, this.end - this.beg);
        return name;
    }
}
