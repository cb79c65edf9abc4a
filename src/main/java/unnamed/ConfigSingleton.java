/*
 * Holds one lazily created shared instance, plus a constant default set of profile options with
 * all-zero numbers and false flags.
 */
package unnamed;

public final class ConfigSingleton {
    public static ConfigSingleton instance = null;
    public static final ProfileSettings DEFAULT_OPTIONS = new ProfileSettings(0, 0, 0, false, false);
    public ProfileSettings options;

    public synchronized static ConfigSingleton getInstance() {
        if (instance == null) {
            instance = new ConfigSingleton();
        }

        return instance;
    }
}
