/*
 * Declares a class with no fields or methods, and so no state.
 */
package tv.mirada.iris.assembler;

public class PurchaseHistoryAsembler {
}
