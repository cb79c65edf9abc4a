/*
 * Single-method contract that merges two strings into one string.
 */
package unnamed;

public interface StringCombiner {
   String combine(String first, String second);
}
