/*
 * Holds a key string together with its source and settings, all fixed at construction.
 */
package unnamed;

public final class ResultKey {
    public final String key;
    public final ResultSource source;
    public final ResultSettings settings;

    public ResultKey(String key, ResultSource source, ResultSettings settings) {
        this.key = key;
        this.source = source;
        this.settings = settings;
    }
}
