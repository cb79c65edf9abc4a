/*
 * An immutable pair of a config id and its value, compared and hashed on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileConfigEntry {
	public final String id;

	public final String value;
	
	public ProfileConfigEntry(String id, String value) {
		super();
		this.id = id;
		this.value = value;
	}

	
	@Override
	public final boolean equals(final Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ProfileConfigEntry))
			return false;
		final ProfileConfigEntry another = (ProfileConfigEntry) other;
		// areEqual treats two nulls as equal, so entries with null fields can still compare equal.
		final boolean tmpTest0 = Intrinsics.areEqual(this.id, another.id);
		if (!tmpTest0)
			return false;
		
		final boolean tmpTest1 = Intrinsics.areEqual(this.value, another.value);
		if (!tmpTest1)
			return false;

		return true;
	}
	
	@Override
	public final int hashCode() {
		final int prime = 31;
		// Unlike equals, this dereferences id directly, so id must be non-null before the entry is
		// hashed, for example as a map key.
		int result = this.id.hashCode();
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		return result;
	}
	
	@Override
	public final String toString() {
		return StringUtils3.appendAndClose(new StringBuilder("ProfileConfigEntity(id=").append(this.id).append(", value="), this.value, ')');
	}
}
