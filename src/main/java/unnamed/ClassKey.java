/*
 * Value key pairing a package QualifiedName with a RelativeName. equals compares both parts with
 * the null-tolerant Intrinsics.areEqual, and toString prints the package with dots turned into
 * slashes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClassKey {
    public final QualifiedName packageName;
    public final RelativeName relativeClassName;

    static {
        QualifiedName.of(ReservedNames.DEFAULT);
    }

    public ClassKey(QualifiedName packageName, RelativeName relativeClassName) {
        this.packageName = packageName;
        this.relativeClassName = relativeClassName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassKey)) {
            return false;
        }
        ClassKey classKey = (ClassKey) obj;
        QualifiedName otherPackage = classKey.packageName;
        if (!Intrinsics.areEqual(this.packageName, otherPackage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relativeClassName, classKey.relativeClassName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this needs both parts non-null. With package hash 1 and relative hash 2
        // the result is (2 + 1*961)*31 = 29853.
        int i = (this.packageName.hashCode() * 31) * 31;
        return (this.relativeClassName.hashCode() + i) * 31;
    }

    @Override
    public final String toString() {
        // For a package whose asString is "a.b" this gives "a/b"; "/" and the relative name's
        // toString follow.
        String path = StringHelpers.replace(this.packageName.asString(), '.', '/');
        String s = path + "/" + this.relativeClassName;
        return s;
    }
}
