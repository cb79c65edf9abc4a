/*
 * Coroutine base class that passes true as the second superclass argument and makes resumeWith
 * return awaitInternal's result unchanged.
 */
package unnamed;

public class SuspendingLambda extends CoroutineBase implements SuspendFunction {
    public SuspendingLambda(CoroutineContextHolder coroutineContextHolder, boolean z) {
        super(coroutineContextHolder, true, z);
    }

    @Override
    public final Object resumeWith(Continuation continuation) {
        Object result = awaitInternal(continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
