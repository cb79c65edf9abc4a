/*
 * Update states a server can send, each holding a lowercase string that equalsWith compares
 * case-sensitively and toString returns.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncode;

public enum Version {
    obsolete("obsolete"),
    optional("optional"),
    stable("stable");

    private final String type;

    Version(String type) {
        this.type = type;
    }

    public boolean equalsWith(String type){
        return this.type.equals(type);
    }

    @Override
    public String toString() {
        return this.type;
    }
}
