/*
 * Holds a mutable enabled flag, true at first, that is read and written through Toggleable, plus
 * fixed mode and timing values.
 */
package unnamed;

public final class SettingsHolder implements Toggleable {
    public boolean enabled = true;
    public final Mode defaultMode = Mode.DEFAULT;
    /**
     * The eight Mode fields are chained initializers that each copy the one before, so all of them
     * hold Mode.DEFAULT.
     */
    public final Mode cachedMode = defaultMode;
    public final Mode storedMode = cachedMode;
    public final Mode currentMode = storedMode;
    public final Mode previousMode  = currentMode;
    public final Mode lastMode = previousMode;
    public final  Mode pendingMode  = lastMode;
    public final Mode finalMode = pendingMode;
    /**
     * The two timing options are constants that are never reassigned.
     */
    public final TimingOption primaryDelay = TimingOption.PRIMARY;
    public final TimingOption secondaryDelay = TimingOption.SECONDARY;

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
