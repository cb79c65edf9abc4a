/*
 * Wraps one string key so that two instances are equal exactly when their keys are equal, with
 * hashCode taken from the key too; toString prints, for example, OpaqueKey(key=abc).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String str) {
        this.key = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpaqueKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, ((OpaqueKey) obj).key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils3.append(new StringBuilder("OpaqueKey(key="), this.key, ')');
    }
}
