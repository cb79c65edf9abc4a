/*
 * Interface with no methods, implemented by BrireRiaClientImpl.
 */
package tv.mirada.iris.android.androidinterface.comms.metrix.brireria;

public interface BrireRiaClient {
}
