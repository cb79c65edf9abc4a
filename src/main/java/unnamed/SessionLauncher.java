/*
 * Job that creates its coroutine from block in the constructor, passing itself twice, and starts
 * it in cancellable mode only when onCancelling runs.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import tv.mirada.iris.android.androidcomponents.common.Resumable;

public final class SessionLauncher extends JobHandle {
   public final Resumable scope;

   public SessionLauncher(ExecutionContext context, SuspendBlock block) {
      super(context, false);
      this.scope = Checks.createCoroutineUnintercepted(this, this, block);
   }

   @Override
   public final void onCancelling() {
      ContentMapper.startCoroutineCancellable(this.scope, this);
   }
}
