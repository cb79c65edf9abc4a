/*
 * Contract for reacting to a version state and reporting the last one handled.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncode;

public interface VersionCode {

    void checkVersionCode(String versionCode, String versionMessage);

    Version getVersionDialog();
}
