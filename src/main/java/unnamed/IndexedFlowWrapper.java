/*
 * Flow that passes its upstream's values through a FilterFlowCollector wrapping the downstream
 * collector. classId 0 or 1 selects that collector variant, and any other id selects variant 2.
 */
package unnamed;

import tv.mirada.iris.android.androidcomponents.common.Resumable;

public final class IndexedFlowWrapper implements DataFlow {
   public final int classId;
   public final DataFlow upstream;

   public IndexedFlowWrapper(DataFlow upstream, int classId) {
      this.classId = classId;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(DataCollector collector, Resumable continuation) {
      switch (this.classId) {
         case 0:
         {
            Object collect = this.upstream.collect(new FilterFlowCollector(collector, 0), continuation);
            // A suspension marker is passed back unchanged so the caller suspends; any completed
            // result is reported as UnitResult instead.
            return collect == SuspendMarker.COROUTINE_SUSPENDED ? collect : UnitResult.INSTANCE;
         }
         case 1:
         {
            Object collect = this.upstream.collect(new FilterFlowCollector(collector, 1), continuation);
            return collect == SuspendMarker.COROUTINE_SUSPENDED ? collect : UnitResult.INSTANCE;
         }
         default:
         {
            Object collect = this.upstream.collect(new FilterFlowCollector(collector, 2), continuation);
            return collect == SuspendMarker.COROUTINE_SUSPENDED ? collect : UnitResult.INSTANCE;
         }
      }
   }
}
