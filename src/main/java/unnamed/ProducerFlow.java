/*
 * A channel-flow operator that carries a PaddingFunction transform over an upstream flow. create
 * rebuilds the operator with a new context, capacity and overflow policy while keeping the same
 * transform and upstream. transformCollect runs a TransformBlock inside coroutineScope. It passes
 * COROUTINE_SUSPENDED back when that scope suspends, and returns Unit once it completes.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public final class ProducerFlow extends ChannelFlowTransform {
	public final PaddingFunction transform;

	public ProducerFlow(PaddingFunction transform, Flow flow, CoroutineContext context, int capacity, BufferOverflow overflow) {
		super(capacity, context, overflow, flow);
		this.transform = transform;
	}

	@Override
	public final CoroutineContextHolder create(CoroutineContext context, int capacity, BufferOverflow overflow) {
		PaddingFunction transform = this.transform;
		Flow flow = this.flow;
		ProducerFlow producer = new ProducerFlow(transform, flow, context, capacity, overflow);
		return producer;
	}

	@Override
	public final Object transformCollect(FlowCollector collector, Continuation continuation) {
		TransformBlock block = new TransformBlock(this, collector, null);
		Object result = Checks.coroutineScope(block, continuation);
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		if (result == suspended) {
			return result;
		} else {
			Unit unit = Unit.INSTANCE;
			return unit;
		}
	}
}
