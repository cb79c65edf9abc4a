/*
 * Defines one Feature from "CLIENT_TELEMETRY" and 1L, plus an array holding only that Feature.
 */
package com.google.android.gms.internal.base;

import unnamed.Feature;

public final class zaf {
   public static final Feature zaa = new Feature("CLIENT_TELEMETRY", 1L);
   public static final Feature[] zab = new Feature[]{zaa};
}
