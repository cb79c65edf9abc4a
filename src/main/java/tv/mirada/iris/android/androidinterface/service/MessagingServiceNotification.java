/*
 * Deprecated ServiceNotification subclass built with a null first argument and type 0.
 */
package tv.mirada.iris.android.androidinterface.service;

@Deprecated
public class MessagingServiceNotification extends ServiceNotification {
    protected MessagingServiceNotification() {
        super(null, 0);
    }
}
