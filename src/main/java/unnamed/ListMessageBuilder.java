/*
 * Builds a message holding two repeated lists, items and extras, sharing lists with merged
 * messages and copying one only before appending to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ListMessageBuilder extends MessageBuilder {
	/**
	 * Bit 1 marks items, bit 2 marks extras, as a builder-owned ArrayList that addAll may change;
	 * a clear bit means the list may be shared and is copied first.
	 */
	public int bitField0;
	public List items = Collections.emptyList();
	public List extras = Collections.emptyList();

	@Override
	public final Object clone() {
		ListMessageBuilder newCopy = new ListMessageBuilder();
		newCopy.mergeMessage(this.buildPartial());
		return newCopy;
	}

	@Override
	public final ProtoMessage build() {
		ListMessage j = this.buildPartial();
		if (j.isInitialized()) {
			return j;
		}
		throw new UninitializedMessageException();
	}

	@Override
	public final ProtoMessageBuilder mergeFrom(ProtoInput input, ProtoExtensionRegistry registry) throws InvalidProtocolBufferException {
		ListMessage listMessage = null;
		try {
			try {
				listMessage = (ListMessage) ListMessage.PARSER.parse(input, registry);
			} catch (InvalidProtocolBufferException e) {
				listMessage = (ListMessage) e.a;
				throw e;
			}
		} finally {
			// Runs even when parsing fails, so whatever message was obtained is merged before the
			// exception propagates.
			if (listMessage != null) {
				this.mergeMessage(listMessage);
			}
		}

		return this;
	}

	@Override
	public final MessageBuilder mergeFromMessage(GeneratedProtoMessage other) {
		this.mergeMessage((ListMessage) other);
		return this;
	}

	public final ListMessage buildPartial() {
		ListMessage j = new ListMessage(this);
		// Wrapping the list unmodifiable and clearing the bit means a later merge copies it
		// instead of appending into the list the built message holds.
		if ((this.bitField0 & 1) == 1) {
			this.items = Collections.unmodifiableList(this.items);
			this.bitField0 &= -2;
		}
		j.items = this.items;
		if ((this.bitField0 & 2) == 2) {
			this.extras = Collections.unmodifiableList(this.extras);
			this.bitField0 &= -3;
		}
		j.extras = this.extras;
		return j;
	}

	public final void mergeMessage(ListMessage aListMessage) {
		if (aListMessage != ListMessage.DEFAULT_INSTANCE) {
			if (!aListMessage.items.isEmpty()) {
				// Example: with items empty, merging A with [x] adopts A's list with bit 1 clear;
				// merging B with [y] then copies to a new ArrayList [x], sets bit 1 and appends,
				// giving [x, y] while A keeps [x].
				if (this.items.isEmpty()) {
					this.items = aListMessage.items;
					this.bitField0 &= -2;
				} else {
					if ((this.bitField0 & 1) != 1) {
						this.items = new ArrayList(this.items);
						this.bitField0 |= 1;
					}
					this.items.addAll(aListMessage.items);
				}
			}

			if (!aListMessage.extras.isEmpty()) {
				if (this.extras.isEmpty()) {
					this.extras = aListMessage.extras;
					this.bitField0 &= -3;
				} else {
					if ((this.bitField0 & 2) != 2) {
						this.extras = new ArrayList(this.extras);
						this.bitField0 |= 2;
					}
					this.extras.addAll(aListMessage.extras);
				}
			}

			this.unknownFields = this.unknownFields.concat(aListMessage.unknownFields);
		}
	}
}
