/*
 * Empty abstract base with no members of its own.
 */
package tv.mirada.iris.android.androidinterface.comms;

public abstract class Error {
}
