/*
 * Contract for a drawer that callers can open and close.
 */
package tv.mirada.iris.android.televisa.application.view;

public interface DrawerInterface {
    void open();
    void close();
}
