package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function that does nothing and returns {@link Unit#INSTANCE}.
 */
public final class EmptyLambda extends LambdaBase implements Function0 {

    /**
     * Shared single instance; holds no state.
     */
    public static final EmptyLambda INSTANCE = new EmptyLambda();

    public EmptyLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
