/*
 * Shared constants: a 0 by 0 Size and a ProgressLogger tagged BodyProgress, both created once at
 * class load.
 */
package unnamed;

public final class ProgressDefaults {
   public static final Size zeroSize;
   public static final ProgressLogger bodyProgressLogger;

   static {
      zeroSize = new Size(0, 0);
      bodyProgressLogger = new ProgressLogger("BodyProgress");
   }
}
