/*
 * Deferred call that does nothing at construction. Each invoke runs the deserializer reached
 * through the source's component holder with the five captured arguments, then copies the
 * resulting iterable into a list, so repeated calls deserialize again.
 */
package unnamed;

public final class SuspendFetchLambda extends TaskBase implements Invocable {
    public final MemberDeserializer source;
    public final AbstractDescriptor request;
    public final Collector collector;
    public final FetchKey key;
    public final int index;
    public final FetchContext context;

    public SuspendFetchLambda(MemberDeserializer source, AbstractDescriptor request, Collector collector, FetchKey key, int index, FetchContext context) {
        super(0);
        this.source = source;
        this.request = request;
        this.collector = collector;
        this.key = key;
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The holder must be a DeserializerHolder, and the deserializer's result must be Iterable,
        // or the casts throw ClassCastException.
        return CollectionUtils.toList((Iterable) ((DeserializerHolder) this.source.components.holder).deserializer.deserialize(this.request, this.collector, this.key, this.index, this.context));
    }
}
