/*
 * Resume point for a suspended emit on a FilterFlowCollector. invokeSuspend stores the delivered
 * result, sets the sign bit of state, and calls emit again with itself as the continuation, so
 * emit can read both values from here.
 */
package unnamed;

import tv.mirada.iris.android.androidcomponents.common.Resumable;

public final class FlowCollectContinuation extends SuspendStep {
   public Object result;
   public int state;
   public final FilterFlowCollector collector;

   public FlowCollectContinuation(FilterFlowCollector collector, Resumable completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
