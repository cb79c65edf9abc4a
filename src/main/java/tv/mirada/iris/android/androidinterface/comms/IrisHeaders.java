/*
 * Empty interface with no constants or methods.
 */
package tv.mirada.iris.android.androidinterface.comms;

public interface IrisHeaders {
}
