/*
 * Sink that accepts objects through send and can be asked to flush.
 */
package tv.mirada.iris.android.androidinterface.comms.metrix.brireria;

public interface BrireRiaDataSender {
    void send(Object data);
    void flush();
}
