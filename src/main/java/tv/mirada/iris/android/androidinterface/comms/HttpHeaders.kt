/*
 * Defines a class with no members; it supplies only a type name.
 */
package tv.mirada.iris.android.androidinterface.comms

class HttpHeaders {
}
