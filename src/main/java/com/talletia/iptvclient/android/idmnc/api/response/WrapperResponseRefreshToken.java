/*
 * Reads refresh-token responses with exactly the fields of WrapperResponseCheckVersion.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

public class WrapperResponseRefreshToken extends WrapperResponseCheckVersion {
}
