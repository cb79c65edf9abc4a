/*
 * Value holder for two nullable objects, with equality on both fields, a matching hash and a
 * lower/upper text form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Pair3 {
    public final Object first;
    public final Object second;

    public Pair3(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair3)) {
            return false;
        }
        Pair3 pair3 = (Pair3) obj;
        return Intrinsics.areEqual(this.first, pair3.first) && Intrinsics.areEqual(this.second, pair3.second);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object obj = this.first;
        // Hash is 31 times first's hash plus second's hash, with null counted as 0; first null and
        // second Integer 5 give 5.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return iHashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text labels first as lower and second as upper and closes with ')'.
        StringBuilder sb = new StringBuilder("ApproximationBounds(lower=");
        sb.append(this.first);
        sb.append(", upper=");
        return RectAsBorder.appendObjectAndChar(sb, this.second, ')');
    }
}
