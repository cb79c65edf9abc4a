/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package tv.mirada.iris.android.televisa.navigation

class ExternalAppRegister
