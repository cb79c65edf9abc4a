/*
 * Padding source that reports fixed inset values kept in an observable state and labelled with a
 * name. Each calculate method null-checks density and layout direction and then ignores them. It
 * returns one side of the current InsetValues, read through getInsets on every call, so a change
 * to the state shows up on the next call. equals and toString also read the state at call time.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NamedInsets implements InsetsSource {
    public final String name;
    /**
     * Created by StateFactory.createState from the constructor's InsetValues; getInsets casts its
     * current value back.
     */
    public final ObservableState insets;

    public NamedInsets(InsetValues insetValues, String name) {
        this.name = name;
        this.insets = StateFactory.createState(insetValues);
    }

    @Override
    public final int calculateLeftPadding(DisplayDensity density, LayoutDirectionKind layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return getInsets().left;
    }

    @Override
    public final int calculateRightPadding(DisplayDensity density, LayoutDirectionKind layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return getInsets().right;
    }

    @Override
    public final int calculateTopPadding(DisplayDensity density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return getInsets().top;
    }

    @Override
    public final int calculateBottomPadding(DisplayDensity density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return getInsets().bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NamedInsets)) {
            return false;
        }
        // Equality compares the name and the insets, while hashCode uses only the name.
        return Intrinsics.areEqual(this.name, ((NamedInsets) obj).name)
                && Intrinsics.areEqual(getInsets(), ((NamedInsets) obj).getInsets());
    }

    /**
     * Reads the state on each call instead of caching, so callers always see the latest value.
     */
    public final InsetValues getInsets() {
        return (InsetValues) this.insets.getValue();
    }

    @Override
    public final int hashCode() {
        // Equal instances share a name, so they get the same hash.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // For insets 1, 2, 3, 4 it produces "name(left=1, top=2, right=3, bottom=4)".
        // appendIntAndChar adds the bottom value and the closing parenthesis.
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append("(left=");
        sb.append(getInsets().left);
        sb.append(", top=");
        sb.append(getInsets().top);
        sb.append(", right=");
        sb.append(getInsets().right);
        sb.append(", bottom=");
        return EnumOrdinals.appendIntAndChar(sb, getInsets().bottom, ')');
    }
}
