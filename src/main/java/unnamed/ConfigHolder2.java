/*
 * One shared, mutable holder for an optional integer value and a listener.
 */
package unnamed;

public final class ConfigHolder2 {
    public static final ConfigHolder2 INSTANCE = new ConfigHolder2();
    public Integer value;
    public ConfigListener listener;
}
