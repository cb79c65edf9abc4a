/*
 * An immutable holder that passes a screen source, ReaderFlow options and a listener together as
 * one value.
 */
package unnamed;

public final class ScreenDependencies {
   public final ScreenSource source;
   public final ReaderFlow options;
   public final ScreenListener listener;

   public ScreenDependencies(ScreenSource screenSource, ReaderFlow readerFlow, ScreenListener screenListener) {
      this.source = screenSource;
      this.options = readerFlow;
      this.listener = screenListener;
   }
}
