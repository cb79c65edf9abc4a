/*
 * Acts as a flow operator around an upstream flow held in transform. Subclasses implement
 * transformCollect to drive their emissions into a collector. collect tries two fast paths only
 * when capacity is -3. In the first, the merged context equals the caller's context, so
 * transformCollect runs directly. In the second, only non-dispatcher elements differ, so
 * collection runs undispatched inside the new context. All other cases go through coroutineScope
 * with CollectLambda. collectTo feeds a ProducerScope through ScopeSendingCollector. Every path
 * returns COROUTINE_SUSPENDED when suspended and Unit otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChannelFlowTransform extends ChannelFlow {
    public final Flow transform;

    public ChannelFlowTransform(int capacity,
                                CoroutineContext context,
                                OverflowPolicy onBufferOverflow, Flow flow) {
        super(context, capacity, onBufferOverflow);
        this.transform = flow;
    }
    /**
     * Implementations return COROUTINE_SUSPENDED to signal suspension. Any other return value is
     * turned into Unit by the callers here.
     */
    public abstract Object transformCollect(FlowCollector flowCollector, Continuation continuation);

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Any other capacity skips both fast paths and goes straight to the coroutineScope
        // fallback at the end.
        if(capacity == -3) {
            CoroutineContext collectContext = continuation.getContext();
            CoroutineContext newContext;
            // The fold reports whether the operator's context contains copyable elements. Without
            // any, a plain plus is enough. With some, foldCopies merges them into the collector's
            // context.
            if(!(Boolean) context.fold(Boolean.FALSE, ContextFoldLambda.COPYABLE_ELEMENT_CHECK)) {
                newContext = collectContext.plus(context);
            } else {
                newContext = CoroutineContexts.foldCopies(collectContext, context, false);
            }

            // No context change is needed, so upstream runs in the caller's own coroutine.
            if(Intrinsics.areEqual(newContext, collectContext)) {
                Object result = transformCollect(flowCollector, continuation);
                if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                } else {
                    return Unit.INSTANCE;
                }
            }
            ContinuationInterceptorKey key = ContinuationInterceptorKey.INSTANCE;
            // Same dispatcher: collect in the new context without redispatching
            if(Intrinsics.areEqual(newContext.get(key), collectContext.get(key))) {
                CoroutineContext callerContext = continuation.getContext();
                // A plain collector is wrapped so its emissions are delivered back in the caller's
                // context. ScopeSendingCollector and NoOpCollector are passed through unwrapped.
                FlowCollector collector = !(flowCollector instanceof ScopeSendingCollector || flowCollector instanceof NoOpCollector)
                        ? new UndispatchedCollector(flowCollector, callerContext)
                        : flowCollector;

                CollectUndispatchedLambda block = new CollectUndispatchedLambda(this, null);
                Object result = RuntimeUtils.withContextUndispatched(newContext, collector,
                        FragmentBindingUtils.threadContextElements(newContext), block, continuation);
                if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

                return Unit.INSTANCE;
            }
        }

        // Fallback path, taken when capacity is not -3 or when the dispatcher differs.
        Object result = RuntimeUtils.coroutineScope(new CollectLambda(null,
                flowCollector, this), continuation);
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object collectTo(ProducerScope scope, Continuation continuation) {

        // Every value produced by transformCollect is sent into the producer scope.
        Object result = transformCollect(new ScopeSendingCollector(scope), continuation);
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(transform);
        builder.append(" -> ");
        builder.append(super.toString());
        return builder.toString();
    }
}
