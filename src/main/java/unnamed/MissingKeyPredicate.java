/*
 * Predicate callback that answers true when the wrapped Bundle lacks a given key. Both kinds run
 * the same containsKey test. The kind only changes the parameter name reported by the null check
 * ("argName" or "key"). invoke casts its argument to String, so any other type throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.BaseBundle;
import android.os.Bundle;

public final class MissingKeyPredicate extends LambdaBase implements Callback1 {
    public final int kind;
    public final Bundle bundle;

    public MissingKeyPredicate(int kind, Bundle bundle) {
        super(1);
        this.kind = kind;
        this.bundle = bundle;
    }

    public final Boolean isMissing(String key) {
        BaseBundle bundle = this.bundle;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(key, "argName");
                // An empty bundle makes every key count as missing.
                return !bundle.containsKey(key);
            default:
                Intrinsics.checkNotNullParameter(key, "key");
                return !bundle.containsKey(key);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return isMissing((String) obj);
            default:
                return isMissing((String) obj);
        }
    }
}
