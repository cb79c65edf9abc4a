/*
 * Shared four-argument lambda that casts its inputs to PageScope, NavEntryState, ComposerState and
 * Number, reads CompositionValues.serviceConfig, and always returns NoResult.INSTANCE.
 */
package unnamed;

public final class ComposableBlock extends LambdaBase implements ComposableContent2 {
    public static final ComposableBlock INSTANCE = new ComposableBlock();

    public ComposableBlock() {
        super(4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PageScope pageScope = (PageScope) obj;
        NavEntryState navEntryState = (NavEntryState) obj2;
        ComposerState composer = (ComposerState) obj3;
        ((Number) obj4).intValue();
        ServiceConfigFactory config = CompositionValues.serviceConfig;
        return NoResult.INSTANCE;
    }
}
