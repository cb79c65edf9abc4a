/*
 * Adds onThirdOptionSelected to the two PinPopupListener callbacks, so implementers handle three.
 */
package tv.mirada.iris.android.androidcomponents.utility;

public interface PinPopupThreeOptionsListener extends PinPopupListener {

    void onThirdOptionSelected();
}
