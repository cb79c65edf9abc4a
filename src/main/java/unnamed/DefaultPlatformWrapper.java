package unnamed;

// Class: unnamed.DefaultPlatformWrapper
// Kind: PlatformWrapper base with defaults.
public final class DefaultPlatformWrapper extends PlatformWrapperBase {
  /**
   * Uses the platform defaults, created fresh for each instance.
   */
  public DefaultPlatformWrapper() {
    super(PlatformDefaults.create());
  }
}
