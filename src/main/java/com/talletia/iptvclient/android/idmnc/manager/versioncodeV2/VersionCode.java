/*
 * Contract for acting on a version type string and its message, then reporting the parsed Version.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncodeV2;

public interface VersionCode {

    void checkVersionCode(String type, String message);

    Version getVersionDialog();


}
