/*
 * Holds the collaborators given at construction along with mutable retry state: a paused flag, the
 * current session, attempt counters and the delay before the next try.
 */
package unnamed;

public final class ReconnectPolicy implements AdsManagerHandle {
    public static final long RETRY_INTERVAL;
    public static final long DEFAULT_TIMEOUT;
    public boolean paused;
    public AssetAdConfig session;
    public final AdLoaderFactory config;
    public final AdOverlayHolder scheduler;
    public final Clock clock;
    public final boolean enabled;
    public int attempts;
    public int maxAttempts;
    public long nextDelay;

    static {
        // Durations come from KotlinHelpers.toDuration: five minutes for RETRY_INTERVAL and thirty
        // seconds for DEFAULT_TIMEOUT.
        RETRY_INTERVAL = KotlinHelpers.toDuration(5, TimeUnitKind.MINUTES);
        DEFAULT_TIMEOUT = KotlinHelpers.toDuration(30, TimeUnitKind.SECONDS);
    }

    public ReconnectPolicy(final AdLoaderFactory config, final AdOverlayHolder scheduler, final Clock clock, final boolean enabled) {
        this.config = config;
        this.scheduler = scheduler;
        this.clock = clock;
        this.enabled = enabled;
        // Both counters start at 1 and the first delay is RETRY_INTERVAL.
        this.attempts = 1;
        this.maxAttempts = 1;
        this.nextDelay = ReconnectPolicy.RETRY_INTERVAL;
    }
}
