package unnamed;

/**
 * Represents a string ID item, which is an entity in a {@code .dex} file that
 * ultimately references string data.
 */
public final class StringIdItem extends DexItem implements Comparable {
	/** {@code non-null;} string value */
	public final Utf8String stringValue;

	/** {@code null-ok;} string data item, if added to a contents */
	public StringDataItem dataItem;

	/**
	 * Constructs an instance.
	 *
	 * @param value {@code non-null;} string value
	 */
	public StringIdItem(Utf8String value) {
		if (value == null) {
			throw new NullPointerException("value == null");
		}

		this.stringValue = value;
		this.dataItem = null;
	}

	@Override
	public final void addContents(DexWriter dexWriter) {
		// The data item is created once, so repeated calls add only one entry to stringData.
		if (this.dataItem == null) {
			dexWriter.stringData.add(this.dataItem = new StringDataItem(this.stringValue));
		}
	}

	@Override
	public final ItemType itemType() {
		return ItemType.TYPE_STRING_ID_ITEM;
	}

	/**
	 * Ordering and equality both use the string value, consistent with hashCode.
	 */
	@Override
	public final int compareTo(Object other) {
		StringIdItem otherId = (StringIdItem) other;
		return this.stringValue.compareTo(otherId.stringValue);
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof StringIdItem)) {
			return false;
		}
		StringIdItem otherId = (StringIdItem) other;
		return this.stringValue.equals(otherId.stringValue);
	}

	@Override
	public final int writeSize() {
		return 4;
	}

	@Override
	public final int hashCode() {
		return this.stringValue.hashCode();
	}

	@Override
	public final void writeTo(DexWriter dexWriter, DexOutput dexOutput) {
		// addContents must have run first, since dataItem is read unchecked.
		int offset = this.dataItem.offset();
		if (dexOutput.annotates()) {
			StringBuilder builder = new StringBuilder().append(this.label()).append(' ');
			String instring = this.stringValue.getString();
			String suffix;
			// long strings are shortened in the annotation
			if (instring.length() <= 98) {
				suffix = "";
			} else {
				instring = instring.substring(0, 95);
				suffix = "...";
			}

			dexOutput.annotate(0, builder.append("\"" + instring + suffix + "\"").toString());
			dexOutput.annotate(4, "  string_data_off: ".concat(ViewBindings2.toHex(offset)));
		}

		dexOutput.writeInt(offset);
	}
}
