/*
 * Serializable item whose identity is its key alone: label, items and enabled play no part in
 * equals or hashCode.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class IdentifiedItem implements Serializable {
	public String key;
	public String label;
	public List items;
	public boolean enabled = false;

	@Override
	public final boolean equals(Object o) {
		boolean result;
		if (this == o) {
			result = true;
		} else if (o != null && IdentifiedItem.class == o.getClass()) {
			result = Objects.equals(key, ((IdentifiedItem) o).key);
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public final int hashCode() {
		String key = this.key;
		// A null key hashes to 0, matching equals, where two items with null keys are equal.
		return (key != null) ? key.hashCode() : 0;
	}
}
