/*
 * Singleton SourceProvider whose source is an event built by ViewUtils.buildEvent from this
 * instance.
 */
package unnamed;

public final class ConfigProvider implements SourceProvider {

    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final AnalyticsEvent getSource() {
        return ViewUtils.buildEvent(this);
    }
}
