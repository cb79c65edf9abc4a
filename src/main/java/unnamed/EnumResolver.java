/*
 * Declares one lookup from an int number to a c64 value.
 */
package unnamed;

public interface EnumResolver {
    c64 fromNumber(int number);
}
