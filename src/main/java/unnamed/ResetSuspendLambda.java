/*
 * Coroutine body that resets a PageOwner to a requested index range. It asks pageState for the new
 * position, clears the last key, empties the placement state and, if a remeasure target is set,
 * calls it. create copies the owner and indices into a fresh instance for each run, and invoke
 * runs that instance's body once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetSuspendLambda extends SuspendLambda implements Function2 {
    public final PageOwner owner;
    public final int startIndex;
    public final int endIndex;

    public ResetSuspendLambda(PageOwner pageOwner, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.owner = pageOwner;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.startIndex;
        return new ResetSuspendLambda(this.owner, i, this.endIndex, continuation);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        ResetSuspendLambda resetSuspendLambda = (ResetSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is ignored and invoke returns Unit directly.
        resetSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any state is touched.
        ResultKt.throwOnFailure(obj);
        PageOwner pageOwner = this.owner;
        PageState pageState = pageOwner.pageState;
        int i = this.startIndex;
        int i2 = this.endIndex;
        pageState.requestPosition(i, i2);
        pageState.lastKey = null;
        du4 placementState = pageOwner.placementState;
        placementState.a.clear();
        placementState.b = ResetDefaults.EMPTY;
        placementState.c = -1;
        sl7 remeasureTarget = pageOwner.remeasureTarget;
        // With no remeasure target, the reset only changes state and triggers nothing further.
        if (remeasureTarget != null) {
            ((androidx.compose.ui.node.a) remeasureTarget).k();
        }
        return Unit.INSTANCE;
    }
}
