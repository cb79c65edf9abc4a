/*
 * Base presenter that can be released through an optional delegate. Rather than applying result
 * node lists directly, it queues them on a dispatcher.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractResultView extends BaseElementsPresenter implements Releasable {
   public final Releasable delegate;
   public final DelayedExecutor dispatcher;
   public ChannelState resultNodes;

   @Override
   public final void release() {
      // delegate may be null, and then release does nothing.
      if (this.delegate != null) {
         this.delegate.release();
      }

   }

   public final void postResults(ChannelState resultNodeList) {
      Intrinsics.checkNotNullParameter(resultNodeList, "resultNodeList");
      // The list is wrapped in a DispatchRunnable bound to this view and queued on dispatcher, so
      // it is handled whenever the dispatcher runs the task, not inside this call.
      DispatchRunnable task = new DispatchRunnable(this, resultNodeList, 13);
      this.dispatcher.dispatch(task);
   }

   public AbstractResultView(CellHolder view, CellMapper mapper, ModelProvider modelProvider, ReleasableDelegate delegate, ResultConfig config, UiExecutor dispatcher, boolean isDraggable) {
      super((CellHolderBase)view, mapper, modelProvider, isDraggable);
      Intrinsics.checkNotNullParameter(view, "view");
      this.delegate = delegate;
      this.dispatcher = dispatcher;
   }
}
