/*
 * Coroutine body that wipes one SharedPreferences file belonging to a ContextPreferences store.
 * invoke builds a fresh copy bound to the given continuation and runs it straight through, because
 * the body never suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearPreferencesAction extends SuspendLambda implements Function2 {
   public final String prefsName;
   public final ContextPreferences store;

   public ClearPreferencesAction(ContextPreferences store, String prefsName, Continuation continuation) {
      super(2, continuation);
      this.store = store;
      this.prefsName = prefsName;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ClearPreferencesAction(this.store, this.prefsName, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope argument is only cast; create copies just the store and prefsName.
      ClearPreferencesAction action = (ClearPreferencesAction)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ContextPreferences store = this.store;
      // The file name comes from ContextPreferences.resolveContext. Mode 0 is private mode, and
      // commit writes synchronously before returning.
      store.context.getSharedPreferences(ContextPreferences.resolveContext(store, this.prefsName), 0).edit().clear().commit();
      return Unit.INSTANCE;
   }
}
