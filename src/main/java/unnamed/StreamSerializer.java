/*
 * Reads and writes one value type to data streams, chosen by type at construction. Type 1 handles
 * a SetHolder stored as a list, type 2 a ChannelGroup, and other types a ListValue. Lists pass
 * through BillingLogFactory readList and writeList, with per-item reader and writer objects bound
 * to this instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class StreamSerializer extends BaseSerializer {
    public final int type;

    /**
     * Per-type helper: AnalyticsHub for 1, Alignments for other int types, or the given
     * ErrorMapper2 when built with the second constructor.
     */
    public final Object serializer;

    public StreamSerializer(DataStorage dataStorage, int type) {
        super(dataStorage);

        this.type = type;

        switch (type) {
            case 1: {
                this.serializer = new AnalyticsHub();
            }
                break;
            default: {
                this.serializer = new Alignments();
            }
                break;
        }
    }

    public StreamSerializer(DataStorage dataStorage, ErrorMapper2 errorMapper) {
        super(dataStorage);
        this.type = 2;
        this.serializer = errorMapper;
    }

    // Parse stream binary data
    @Override
    public final Object readValue(DataInputStream stream) {
        switch (this.type) {
            case 1: {
                // When readList returns null, null is returned instead of a SetHolder.
                List list = BillingLogFactory.readList(stream, new ItemReader(this, 2));
                SetHolder setHolder = null;
                if (list != null) {
                    setHolder = new SetHolder(CollectionUtils.r1((Iterable) list));
                }
                return setHolder;
            }
            case 2: {
                // Only the list part is read from the stream; the other three ChannelGroup fields
                // are null.
                return new ChannelGroup( null, null, null, BillingLogFactory.readList(stream, new ChannelItemReader(this, 0)));
            }
            default:
                return new ListValue(BillingLogFactory.readList(stream, new ItemReader(this, 0)));
        }
    }

    @Override
    public final void writeValue(Object dataContainer, DataOutputStream ostream) throws IOException {
        switch (this.type) {
            case 1: {
                SetHolder setHolder = (SetHolder) dataContainer;
                Intrinsics.checkNotNullParameter(setHolder, "data");

                final Set dataSet = setHolder.set;
                List list = null;
                // A null set passes a null list to writeList.
                if (dataSet != null) {
                    list = CollectionUtils.n1((Iterable) dataSet);
                }

                BillingLogFactory.writeList(list, ostream, new ItemWriter(this, 1));

                // In the null case a -1 int is written after writeList.
                if (list == null) {
                    BillingLogFactory.writeInt(-1, ostream);
                }
            }
                break;
            case 2: {
                ChannelGroup channelGroup = (ChannelGroup) dataContainer;
                Intrinsics.checkNotNullParameter(channelGroup, "data");
            }
                break;
            default: {
                ListValue listValue = (ListValue) dataContainer;
                Intrinsics.checkNotNullParameter(listValue, "data");

                final List list = listValue.list;
                // For the default type a null list writes nothing to the stream.
                if (list != null) {
                    BillingLogFactory.writeList(list, ostream, new ItemWriter(this, 0));
                }
            }
                break;
        }
    }
}
