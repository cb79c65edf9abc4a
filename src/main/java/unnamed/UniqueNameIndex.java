/*
 * Fills one map, suffixes, either from a Selection list or from putBoxedValues. The list
 * constructor collects distinct labels in first-seen order, rescans the list to count each, then
 * gives a uniquely labelled element an empty suffix and numbers repeats from 1 in list order.
 * putBoxedValues stores String-keyed values, boxing primitive arrays and rejecting unsupported
 * classes.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Assigns each element of a list a numeric suffix when its label is shared
 * with other elements of the list.
 */
public final class UniqueNameIndex {

  /**
   * Raw map shared by both filling paths, so keys may be Selection objects or Strings and values
   * suffix strings, boxed values or null.
   */
  public final HashMap suffixes;

  /**
   * Labels [A, B, A, null] yield suffixes 1, empty, 2, empty: a null label reads as the empty
   * string and occurs once.
   */
  public UniqueNameIndex(List list) {
    super();

    // Build the list of names without duplicates.
    ArrayList list2 = new ArrayList();
    Iterator iterator = ((Iterable) list).iterator();
    while (iterator.hasNext()) {
      Selection user = (Selection) iterator.next();
      String nameOf = nameOf(user);
      if (!list2.contains(nameOf)) list2.add(nameOf);
    }

    // Count the repeat occurrences.
    HashMap counts = new HashMap();
    iterator = list2.iterator();
    while (iterator.hasNext()) {
      String name = (String) iterator.next();
      int count = 0;
      Iterator iterator2 = ((Iterable) list).iterator();
      while (iterator2.hasNext()) {
        Selection user= (Selection) iterator2.next();
        if (nameOf(user).equals(name)) {
          count++;
        }
      }
      counts.put(name, count);
    }

    // Generate suffixes.
    // Elements with a unique name get no suffix; repeated names are numbered 1, 2, 3, etc.
    HashMap seenNames = new HashMap();
    this.suffixes = new HashMap();
    iterator = ((Iterable) list).iterator();
    while (iterator.hasNext()) {
      Selection user = (Selection) iterator.next();
      String nameOf = nameOf(user);
      String string = "";

      // If the name is repeated more than once, number it.
      if (counts.containsKey(nameOf) && ((Number)counts.get(nameOf)).intValue() > 1) {
        int i;
        if (seenNames.containsKey(nameOf)) {
          // seenNames holds the 0-based index last handed out per label; the first A gets 0 and
          // prints as 1, the next gets 1 and prints as 2.
          i = ((Number)seenNames.get(nameOf)).intValue() + 1; // Seen this name before.  Advance.
        } else {
          i = 0; // Seen this name for the first time.
        }
        seenNames.put(nameOf, i);

        // Numbering starts at 0, so add 1.
        string = i + 1+ "";
      }

      // Elements that are equal as HashMap keys share one entry, the later element's suffix
      // replacing the earlier one.
      this.suffixes.put(user, string);
    }
  }

  public UniqueNameIndex() {
    suffixes = new HashMap();
  }

  /**
   * Maps a null label to the empty string so that counting and map lookups never see null.
   */
  public static String nameOf(Selection user) {
    String name = user.label;
    return name != null ? name : "";
  }

  /**
   * Copies each entry into suffixes; a key that is not a String throws ClassCastException, and a
   * rejected value type stops the loop with the entries reached before it already stored.
   */
  public void putBoxedValues(HashMap values) {
    Map.Entry entry;
    Iterator iterator = values.entrySet().iterator();

    while (iterator.hasNext()) {
      entry = (Map.Entry) iterator.next();
      String key = (String) entry.getKey();
      Object value = entry.getValue();

      if (value == null) {
        this.suffixes.put(key, null);
      } else {
        Class<?> type = value.getClass();
        // Exact class comparison: these wrappers and their object arrays pass unchanged, while
        // Short, Character or a Number[] fall through to the rejection below.
        if (type == Boolean.class
            || type == Byte.class
            || type == Integer.class
            || type == Long.class
            || type == Float.class
            || type == Double.class
            || type == String.class
            || type == Boolean[].class
            || type == Byte[].class
            || type == Integer[].class
            || type == Long[].class
            || type == Float[].class
            || type == Double[].class
            || type == String[].class) {
          this.suffixes.put(key, value);
        } else if (type == boolean[].class) {
          boolean[] value2 = (boolean[]) value;
          BoxedArrays boxedArrays = BoxedArrays.INSTANCE;
          Boolean[] array = new Boolean[value2.length];
          for (int i = 0; i < value2.length; i++) {
            array[i] = Boolean.valueOf(value2[i]);
          }
          this.suffixes.put(key, array);
        } else if (type == byte[].class) {
          byte[] value3 = (byte[]) value;
          BoxedArrays boxedArrays2 = BoxedArrays.INSTANCE;
          Byte[] array2 = new Byte[value3.length];
          for (int i2 = 0; i2 < value3.length; i2++) {
            array2[i2] = Byte.valueOf(value3[i2]);
          }
          this.suffixes.put(key, array2);
        } else if (type == int[].class) {
          int[] value4 = (int[]) value;
          BoxedArrays boxedArrays3 = BoxedArrays.INSTANCE;
          Integer[] array3 = new Integer[value4.length];
          for (int i3 = 0; i3 < value4.length; i3++) {
            array3[i3] = Integer.valueOf(value4[i3]);
          }
          this.suffixes.put(key, array3);
        } else if (type == long[].class) {
          long[] value5 = (long[]) value;
          BoxedArrays boxedArrays4 = BoxedArrays.INSTANCE;
          Long[] array4 = new Long[value5.length];
          for (int i4 = 0; i4 < value5.length; i4++) {
            array4[i4] = Long.valueOf(value5[i4]);
          }
          this.suffixes.put(key, array4);
        } else if (type == float[].class) {
          float[] value6 = (float[]) value;
          BoxedArrays boxedArrays5 = BoxedArrays.INSTANCE;
          Float[] array5 = new Float[value6.length];
          for (int i5 = 0; i5 < value6.length; i5++) {
            array5[i5] = Float.valueOf(value6[i5]);
          }
          this.suffixes.put(key, array5);
        } else if (type == double[].class) {
          double[] value7 = (double[]) value;
          BoxedArrays boxedArrays6 = BoxedArrays.INSTANCE;
          Double[] array6 = new Double[value7.length];
          for (int i6 = 0; i6 < value7.length; i6++) {
            array6[i6] = Double.valueOf(value7[i6]);
          }
          this.suffixes.put(key, array6);
        } else {
          throw new IllegalArgumentException(
              String.format("Key %s has invalid type %s", key, type));
        }
      }
    }
  }
}
