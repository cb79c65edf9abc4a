/*
 * The body of a coroutine that loads data for a DataLoader. invoke builds a fresh instance bound
 * to the same loader through create and runs it. invokeSuspend returns DataLoader.load's result
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataLoadCoroutine2 extends SuspendLambda implements Function2 {
   public final DataLoader viewModel;

   public DataLoadCoroutine2(DataLoader loader, Continuation completion) {
      super(2, completion);
      this.viewModel = loader;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DataLoadCoroutine2) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DataLoadCoroutine2(this.viewModel, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is thrown here before any loading starts.
      ResultKt.throwOnFailure(result);
      return DataLoader.load(this.viewModel);
   }
}
