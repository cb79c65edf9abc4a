/*
 * Derives a 32-character lowercase hex string from a user id. The id is reversed and
 * Base64-encoded without line breaks, the result is forced to 16 characters, and those characters
 * are then hex-encoded.
 */
package com.talletia.iptvclient.android.idmnc.helpers.encryption;

import android.util.Base64;

public class KeyGenerator {
    public static String generateKey(String userID) {
        String reverseUserID = new StringBuilder(userID).reverse().toString();
        byte[] base64String = Base64.encode(reverseUserID.getBytes(), Base64.NO_WRAP);
        StringBuilder strBuild = new StringBuilder(new String(base64String));

        String key;
        // Short encodings are left-padded with '0': "ab" reverses to "ba", encodes to "YmE=" and
        // becomes "000000000000YmE=". Longer encodings keep their first 16 characters.
        if (strBuild.length() < 16) {
            key = "";
            while (strBuild.length() < 16)
                key = strBuild.insert(0, "0").toString();
        } else if (strBuild.length() > 16)
            key = strBuild.substring(0, 16);
        else
            key = strBuild.toString();

        return HexUtils.bytesToHex(key.getBytes()).toLowerCase();
    }
}
