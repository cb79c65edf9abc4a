/*
 * Singleton visibility "protected_and_package" that ranks itself against other visibilities and
 * normalizes to plain protected.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectedAndPackageVisibility extends Visibility {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override
    public final Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // Returns 0 for itself, null (not comparable) for private, 1 for package and
        // private-to-this, and -1 for every other visibility.
        if (Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        if (visibility == PrivateVisibility.INSTANCE) {
            return null;
        }
        VisibilityMap orderedVisibilities = VisibilityRegistry.orderedVisibilities;
        return (visibility == PackageVisibility.INSTANCE || visibility == PrivateToThisVisibility.INSTANCE) ? 1 : -1;
    }

    @Override
    public final String getInternalDisplayName() {
        // The display name keeps the protected keyword, with a block comment marking the combined
        // scope.
        return "protected/*protected and package*/";
    }

    @Override
    public final Visibility normalize() {
        return ProtectedVisibility.INSTANCE;
    }
}
