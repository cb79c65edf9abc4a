/*
 * A BaseRetryPolicy whose only change is passing 10 to the superclass constructor.
 */
package com.google.android.gms.internal.base;

import unnamed.BaseRetryPolicy;

public final class zam extends BaseRetryPolicy {
   public zam() {
      super(10);
   }
}
