/*
 * Lists the three update states. Each carries a lowercase string that toString returns and that
 * equalsWith compares against case-sensitively.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncodeV2;

public enum Version {
    Obsolete("obsolete"),
    Optional("optional"),
    Stable("stable");

    private final String type;

    Version(String type) {
        this.type = type;
    }

    public boolean equalsWith(String value) {
        return type.equals(value);
    }

    @Override
    public String toString() {
        return type;
    }
}
