/*
 * ArrayList whose addElement appends through add and discards its boolean result.
 */
package io.evdezo.util;

import java.util.ArrayList;

public final class AddableArrayList<E> extends ArrayList<E> {
  public final void addElement(E element) {
    add(element);
  }
}
