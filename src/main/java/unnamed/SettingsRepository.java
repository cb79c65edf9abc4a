/*
 * Contract for a settings store queried by key, with listener registration.
 */
package unnamed;

import java.util.Set;

public interface SettingsRepository {

	boolean isEnabled();

	String getValue(String key);

	Set names();

	Set getEntries();

	boolean isEmpty();

	void addListener(MultiCaseLambda listener);
}
