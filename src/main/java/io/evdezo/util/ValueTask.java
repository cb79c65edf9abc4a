/*
 * Single-method task whose call produces a value of type V.
 */
package io.evdezo.util;

public interface ValueTask<V> {
  V call();
}
