/*
 * AdBreakMarker subtype with no state of its own, shared through INSTANCE.
 */
package unnamed;

public final class PrerollMarker extends AdBreakMarker {
   public static final PrerollMarker INSTANCE = new PrerollMarker();
}
