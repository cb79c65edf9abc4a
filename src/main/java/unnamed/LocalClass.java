/*
 * Class kind that wraps a single type reference, with equality, hash and string form based only on
 * that reference.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LocalClass extends ClassKind {
    public final TypeRef type;

    public LocalClass(TypeRef type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalClass)) {
            return false;
        }
        LocalClass localClass = (LocalClass) other;
        if (!Intrinsics.areEqual(this.type, localClass.type)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses only type, which matches equals, so equal instances hash alike.
        return this.type.hashCode();
    }

    public final String toString() {
        return "LocalClass(type=" + this.type + ")";
    }
}
