/*
 * Declares an interface with no methods or constants.
 */
package tv.mirada.iris.android.bootstrap.comms;

public interface IrisHeaders {
}
