/*
 * Builder base that merges another message's extension fields into its own set.
 */
package unnamed;

import java.util.Map;

public abstract class ExtendableBuilder extends MessageBuilder {
	public boolean mutable;
	public ProtoFieldSet extensions = ProtoFieldSet.EMPTY;

	public final void mergeExtensions(ExtendableProtoMessage ext) {
		// The first merge swaps in the clone() of the current set, which at construction is the
		// shared EMPTY, and mutable stops later merges from cloning again.
		if (!this.mutable) {
			this.extensions = this.extensions.clone();
			this.mutable = true;
		}
		ProtoFieldSet extSet = this.extensions;
		ProtoFieldSet other = ext.extensions;
		extSet.getClass();
		for (int i = 0; i < other.fields.entries.size(); i++) {
			extSet.mergeEntry((Map.Entry) other.fields.entries.get(i));
		}
		for (Map.Entry entry : (Iterable<Map.Entry>) other.fields.overflowEntries()) {
			extSet.mergeEntry(entry);
		}
	}
}
