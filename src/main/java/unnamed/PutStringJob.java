/*
 * Coroutine body that writes one string into a named SharedPreferences file. The store, file name,
 * key and value are captured at construction. create copies them into a fresh instance for each
 * run, invoke starts that instance with Unit, and invokeSuspend does the write and returns Unit
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PutStringJob extends ContinuationImpl implements Function2 {
    public final ContextPreferences store;
    public final String prefsName;
    public final String key;
    public final String value;

    public PutStringJob(ContextPreferences contextPreferences, String name, String key, String value, Continuation continuation) {
        super(2, continuation);
        this.store = contextPreferences;
        this.prefsName = name;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PutStringJob(this.store, this.prefsName, this.key, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PutStringJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value, so no write happens after an earlier
        // error.
        ResultKt.throwOnFailure(obj);
        ContextPreferences contextPreferences = this.store;
        // The file name goes through resolveContext rather than being used as given. Mode 0 is
        // Context.MODE_PRIVATE. commit writes synchronously on the calling thread, and its boolean
        // outcome is dropped.
        contextPreferences.context.getSharedPreferences(ContextPreferences.resolveContext(contextPreferences, this.prefsName), 0).edit().putString(this.key, this.value).commit();
        return Unit.INSTANCE;
    }
}
