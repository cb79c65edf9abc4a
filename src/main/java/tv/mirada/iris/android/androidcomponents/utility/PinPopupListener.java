/*
 * Declares two callbacks: onPinEntered, which takes the PIN string, and onPinCancelled, which
 * takes no arguments.
 */
package tv.mirada.iris.android.androidcomponents.utility;

public interface PinPopupListener
{
    public void onPinEntered(String pin);
    public void onPinCancelled();
}
