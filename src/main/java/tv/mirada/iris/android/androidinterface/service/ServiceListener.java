/*
 * Receives ServiceNotification events raised by services.
 */
package tv.mirada.iris.android.androidinterface.service;

public interface ServiceListener {

    void onServiceNotification(ServiceNotification serviceNotification);

}
