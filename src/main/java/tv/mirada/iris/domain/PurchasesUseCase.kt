/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package tv.mirada.iris.domain

class PurchasesUseCase
