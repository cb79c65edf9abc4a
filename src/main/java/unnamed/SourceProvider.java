/*
 * One-method contract returning the AnalyticsEvent treated as a source.
 */
package unnamed;

public interface SourceProvider {
    AnalyticsEvent getSource();
}
