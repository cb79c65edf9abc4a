/*
 * Accepts a TLS peer only when the subject of its first certificate has a common name exactly
 * equal to "stb"; the hostname argument appears only in an exception message. verify reads the
 * leaf certificate from the session, and getCommonNames parses its subject through
 * AndroidDistinguishedNameParser. The loop in verify then compares each name with expectedName.
 * getCommonNames walks the DN pair by pair, unescaping values inside the parser's char array and
 * keeping those whose type is cn in any letter case.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class CustomHostnameVerifier implements HostnameVerifier
{
    /**
     * Class associated constants.
     **/
    public static final HashMap cache = new HashMap();
    /**
     * Instance member variables.
     **/
    public final String expectedName;
    /**
     * Constructors.
     **/
    public CustomHostnameVerifier()
    {
        super();
        // The single name accepted, fixed at construction.
        this.expectedName = "stb";
    }
    /**
     * Override @HostnameVerifier methods
     **/
    @Override
    public final boolean verify(String hostname, SSLSession session)
    {
        boolean verified = true;
        try
        {
            // getPeerCertificates throws SSLPeerUnverifiedException when the peer is unverified,
            // and the catch below turns that into false. An IllegalStateException from a malformed
            // subject is not caught and propagates out of verify.
            String[] commonNames = this.getCommonNames(((X509Certificate) session.getPeerCertificates()[0]));
            boolean matched = false;
            int count = commonNames.length;
            int i;
            for (i = 0; i < count; i++)
            {
                // Exact, case-sensitive match, so a name of "STB" fails.
                if (commonNames[i].equals(this.expectedName))
                {
                    matched = true;
                    break;
                }
            }
            if (matched) return verified;
            // Thrown here and caught just below, so each non-match ends as false through the same
            // catch as a session failure.
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + hostname);
        }
        catch (SSLException e)
        {
            return false;
        }
    }

    /**
     * Returns each cn value in the order it appears, or an empty array when there is none. Each
     * value has one of three forms, chosen by its first char: quoted, '#' hex, or plain. The value
     * is empty when its first char is already a separator.
     */
    public static String[] getCommonNames(X509Certificate certificate)
    {
        AndroidDistinguishedNameParser parser = new AndroidDistinguishedNameParser(certificate.getSubjectX500Principal());
        // The constructor leaves the cursors and chars unset, so they are prepared here before the
        // first read.
        parser.pos = 0;
        parser.beg = 0;
        parser.end = 0;
        parser.cur = 0;
        parser.chars = parser.dn.toCharArray();
        // Shared empty list until the first cn is found, so a subject without one allocates no
        // list.
        List names = Collections.emptyList();
        String attributeType = parser.readAttributeType();
        if (attributeType != null) {
            while (true) {
                if (parser.pos >= parser.length) {
                    break;
                }
                String value;
                char first = parser.chars[parser.pos];
                if (first == 34) {
                    // Quoted value
                    parser.pos += 1;
                    parser.beg = parser.pos;
                    parser.end = parser.pos;
                    while (true) {
                        if (parser.pos == parser.length) {
                            throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                        }
                        int ch = parser.chars[parser.pos];
                        if (ch == 34) {
                            parser.pos += 1;
                            while (parser.pos < parser.length && parser.chars[parser.pos] == 32) {
                                parser.pos += 1;
                            }
                            value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                            break;
                        }
                        // Writing at end in place works because end never passes pos.
                        if (ch == 92) {
                            parser.chars[parser.end] = parser.readEscapedChar();
                        } else {
                            parser.chars[parser.end] = ((char) ch);
                        }
                        parser.pos += 1;
                        parser.end += 1;
                    }
                } else if (first == 35) {
                    // Hex-encoded value
                    if ((parser.pos + 4) >= parser.length) {
                        throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                    }
                    parser.beg = parser.pos;
                    for (parser.pos += 1; ; parser.pos++) {
                        if (parser.pos == parser.length) {
                            parser.end = parser.pos;
                            break;
                        }
                        int ch = parser.chars[parser.pos];
                        if ((ch == 43) || (ch == 44) || (ch == 59)) {
                            parser.end = parser.pos;
                            break;
                        }
                        if (ch == 32) {
                            parser.end = parser.pos;
                            parser.pos += 1;
                            while ((parser.pos < parser.length) && (parser.chars[parser.pos] == 32)) {
                                parser.pos += 1;
                            }
                            break;
                        }
                        if ((ch >= 65) && (ch <= 70)) {
                            parser.chars[parser.pos] = ((char) (ch + 32));
                        }
                    }
                    int hexLength = parser.end - parser.beg;
                    if ((hexLength < 5) || ((hexLength & 1) == 0)) {
                        throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                    }
                    int byteCount = hexLength / 2;
                    byte[] bytes = new byte[byteCount];
                    int index = parser.beg + 1;
                    int i = 0;
                    while (i < byteCount) {
                        bytes[i] = ((byte) parser.readHexByte(index));
                        i += 1;
                        index += 2;
                    }
                    value = new String(parser.chars, parser.beg, hexLength);
                } else if ((first != 43) && (first != 44)) {
                    if (first != 59) {
                        // Plain form: chars are copied down onto beg with end as the write cursor,
                        // and escapes are decoded, until ',', '+', ';' or the end of the text.
                        parser.beg = parser.pos;
                        parser.end = parser.pos;
                        valueLoop: while (true) {
                            if (parser.pos >= parser.length) {
                                value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                break;
                            }
                            switch (parser.chars[parser.pos]) {
                                case 32:
                                    // Spaces are kept unless they end the value
                                    parser.cur = parser.end;
                                    parser.pos += 1;
                                    parser.chars[parser.end++] = 32;
                                    while ((parser.pos < parser.length) && (parser.chars[parser.pos] == 32)) {
                                        parser.chars[parser.end++] = 32;
                                        parser.pos += 1;
                                    }
                                    if (parser.pos == parser.length || parser.chars[parser.pos] == 44
                                            || parser.chars[parser.pos] == 43 || parser.chars[parser.pos] == 59) {
                                        value = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                                        break valueLoop;
                                    }
                                    break;
                                case 43:
                                case 44:
                                case 59:
                                    value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                    break valueLoop;
                                case 92:
                                    parser.chars[parser.end++] = parser.readEscapedChar();
                                    parser.pos += 1;
                                    break;
                                default:
                                    parser.chars[parser.end++] = parser.chars[parser.pos];
                                    parser.pos += 1;
                                    break;
                            }
                        }
                    } else {
                        value = "";
                    }
                } else {
                    value = "";
                }
                // The type match ignores case, so CN and cn both count; values of other types are
                // parsed only to move past them.
                if ("cn".equalsIgnoreCase(attributeType)) {
                    if (names.isEmpty()) {
                        names = new ArrayList();
                    }
                    names.add(value);
                }
                if (parser.pos >= parser.length) {
                    break;
                }
                // A '+' joining values of one RDN is handled the same as ',' and ';'.
                int separator = parser.chars[parser.pos];
                if ((separator != 44) && (separator != 59) && (separator != 43)) {
                    throw new IllegalStateException("Malformed DN: " + parser.dn);
                }
                parser.pos += 1;
                attributeType = parser.readAttributeType();
                // A separator with no attribute type after it is malformed.
                if (attributeType == null) {
                    throw new IllegalStateException("Malformed DN: " + parser.dn);
                }
            }
        }
        String[] result = new String[names.size()];
        names.toArray(result);
        return result;
    }
}
