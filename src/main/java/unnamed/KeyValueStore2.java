/*
 * String-keyed, string-valued store that supports adding, reading and removing entries.
 */
package unnamed;

public interface KeyValueStore2 {
    void put(String key, String value);
    String get(String key);
    void remove(String key);
}
