/*
 * Declares no methods; the frame screen fragments implement it as a shared type.
 */
package tv.mirada.iris.android.televisa.framescreens;

public interface FrameScreenFragmentInterface {

}
