/*
 * Returns its argument unchanged, or throws a NullPointerException without a message when it is
 * null, so the check can wrap an expression inline.
 */
package io.evdezo.util;

public final class Preconditions {

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
