/*
 * A list multimap backed by a CompactMap, whose per-key value lists start as ArrayLists sized for
 * three entries. Custom serialization writes the key count, then for each key the key itself, its
 * value count and its values. readObject reads them back in exactly that order and re-adds each
 * value through valuesFor, so the two methods must keep the same layout.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ExpectedListMultimap extends MapMultimap {

	private static final long serialVersionUID = 0L;
	public transient int expectedValuesPerKey;

	public ExpectedListMultimap() {
		super(new CompactMap(12));
		ViewFinder.checkNonnegative(3, "expectedValuesPerKey");
		expectedValuesPerKey = 3;
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		// The field is transient, so it is reset to 3 before any value list is created while the
		// map is rebuilt.
		expectedValuesPerKey = 3;
		int keyCount = stream.readInt();
		CompactMap map = new CompactMap();
		setMap(map);

		for (int i = 0; i < keyCount; ++i) {
			Collection values = valuesFor(stream.readObject());
			int valueCount = stream.readInt();

			for (int j = 0; j < valueCount; ++j) {
				Object value = stream.readObject();
				values.add(value);
			}
		}
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		stream.writeInt(asMap().size());
		for (Map.Entry entry : (Set<Map.Entry>) asMap().entrySet()) {
			stream.writeObject(entry.getKey());
			stream.writeInt(((Collection) entry.getValue()).size());
			for (Object value : (Collection) entry.getValue()) {
				stream.writeObject(value);
			}
		}
	}

	@Override
	public final Collection createCollection() {
		return new ArrayList(expectedValuesPerKey);
	}
}
