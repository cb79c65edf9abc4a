/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.talletia.iptvclient.android.idmnc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talletia.iptvclient.android.idmnc.permission.C2D_MESSAGE";
    }
}
