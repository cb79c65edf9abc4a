/*
 * Builds an ad tag URL by appending a cust_params value, chosen by content type, to a tag the
 * caller supplies.
 */
package com.talletia.iptvclient.android.idmnc.helpers.ads.vast;

import android.text.TextUtils;

import id.cyvobex.network.models.legacy.ContentType;

public class VastGenerator {
    private static String generateCode(ContentType contentType, String classification, String code, String targetTitle) {
        String cust_params = "";
        // Key and value are joined by %3D, the URL-encoded '='. A movie with classification "13"
        // and code "abc" yields "113%3Dabc"; series and clips use the leading digits 2 and 4.
        switch (contentType) {
            case Movies:
                cust_params = TextUtils.join("%3D", new String[]{"1" + classification, code});
                break;
            case Series:
                cust_params = TextUtils.join("%3D", new String[]{"2" + classification, code});
                break;
            case Channel:
            case Catchup:
                // Channel and catchup ignore classification and code, and any targetTitle is
                // appended directly after "300%3D000" with no separator.
                cust_params = TextUtils.join("%3D", new String[]{"300", "000"});
                if (targetTitle != null) cust_params += targetTitle;
                break;
            case Clips:
            case ClipsPlaylist:
                cust_params = TextUtils.join("%3D", new String[]{"4" + classification, code});
                break;
            default:
                break;
        }
        return cust_params;
    }

    public static String generateTag(String vastTag, ContentType contentType, String classification, String code, String targetTitle) {
        // Only "&" is added, so vastTag must already hold a query string. For a content type
        // without a case, the tag ends in an empty "&cust_params=".
        return vastTag + "&cust_params=" + generateCode(contentType, classification, code, targetTitle);
    }
}
