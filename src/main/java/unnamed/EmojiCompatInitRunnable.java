/*
 * Runnable that loads the configured emoji support inside a named trace section.
 */
package unnamed;

public final class EmojiCompatInitRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            int level = TraceConfig.apiLevel;
            TraceSection.begin("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiSupport.isConfigured()) {
                EmojiSupport.get().load();
            }
        } finally {
            // end sits in finally, so the trace section closes even when the check or the load
            // throws.
            int level = TraceConfig.apiLevel;
            TraceSection.end();
        }
    }
}
