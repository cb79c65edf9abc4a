/*
 * Coroutine body that picks a country. It walks the list held in the shared RequestParams value
 * and stores the first entry whose code equals the wanted code into the MutableValue, then stops.
 * create copies the captured fields into a fresh instance for a new continuation. invoke builds
 * such an instance and runs invokeSuspend on it directly with the unit value. If the list was
 * never set, each access throws an uninitialized-property error naming countries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CountrySelectionCoroutine extends SuspendBlock implements Callback2 {

    public final RequestParams countriesRef;

    public final String selectedCode;

    public final MutableValue selection;

    /**
     * Arity 2 passed to the base class matches invoke's two arguments, a scope and a continuation.
     */
    public CountrySelectionCoroutine(RequestParams requestParams, String str, MutableValue mutableValue, ContinuationHandle continuation) {
        super(2, continuation);
        this.countriesRef = requestParams;
        this.selectedCode = str;
        this.selection = mutableValue;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        String str = this.selectedCode;
        MutableValue mutableValue = this.selection;
        return new CountrySelectionCoroutine(this.countriesRef, str, mutableValue, continuation);
    }

    @Override // unnamed.Callback2
    public final Object invoke(Object obj, Object obj2) {
        CountrySelectionCoroutine coroutine = (CountrySelectionCoroutine) create((TaskScope) obj, (ContinuationHandle) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before the list is touched.
        ResultChecks.throwOnFailure(obj);
        RequestParams requestParams = this.countriesRef;
        Object countries = requestParams.value;
        if (countries == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countries");
            throw null;
        }
        // The size is read once, but the list is fetched again from the holder for each index and
        // before the store.
        int size = ((List) countries).size();
        for (int i = 0; i < size; i++) {
            Object countries2 = requestParams.value;
            if (countries2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("countries");
                throw null;
            }
            String str = ((Country) ((List) countries2).get(i)).code;
            // Example: with codes [MX, US] and wanted US, index 1 is stored; with an empty wanted
            // code, index 0 is stored; with no match, nothing is stored.
            String str2 = this.selectedCode;
            // an empty code selects the first country
            if (Intrinsics.areEqual(str2, str) || str2.length() == 0) {
                Object countries3 = requestParams.value;
                if (countries3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countries");
                    throw null;
                }
                this.selection.setValue(((List) countries3).get(i));
                // Stopping here keeps the first match when codes repeat.
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
