/*
 * Callback that fills a descriptor builder with two element entries taken from two serializers'
 * descriptors. Variant 0 names them "key" and "value"; any other variant names them "first" and
 * "second". invoke casts its argument, delegates to buildDescriptor and returns fn9.a in both
 * branches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PairDescriptorBuilder extends LambdaBase implements Callback1 {

    public final int variant;

    public final TrackItem firstSerializer;

    public final TrackItem secondSerializer;

    public PairDescriptorBuilder(TrackItem firstSerializer, TrackItem secondSerializer, int i) {
        super(1);

        this.variant = i;
        this.firstSerializer = firstSerializer;
        this.secondSerializer = secondSerializer;
    }

    public final void buildDescriptor(cz0 builder) {
        int i = this.variant;
        TrackItem second = secondSerializer;
        TrackItem first = firstSerializer;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                cz0.a(builder, "key", first.getDescriptor());
                cz0.a(builder, "value", second.getDescriptor());
                return;
            default:
                // Any non-zero variant takes this branch.
                Intrinsics.checkNotNullParameter(builder, "$this$buildClassSerialDescriptor");
                cz0.a(builder, "first", first.getDescriptor());
                cz0.a(builder, "second", second.getDescriptor());
        }
    }

    @Override
    public final Object invoke(Object obj) {
        fn9 unit = fn9.a;
        switch (this.variant) {
            case 0:
                buildDescriptor((cz0) obj);
                return unit;
            default:
                buildDescriptor((cz0) obj);
                return unit;
        }
    }
}
