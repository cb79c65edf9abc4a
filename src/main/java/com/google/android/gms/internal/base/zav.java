/*
 * Defines one Feature from "moduleinstall" and 7L, plus an array holding only that Feature.
 */
package com.google.android.gms.internal.base;

import unnamed.Feature;

public final class zav {
   public static final Feature zaa = new Feature("moduleinstall", 7L);
   public static final Feature[] zab = new Feature[]{zaa};
}
