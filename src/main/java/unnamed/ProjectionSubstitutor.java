package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Substitutes a captured type key with its projection; a star projection is replaced by an
 * out-projection of its type.
 */
public final class ProjectionSubstitutor extends SubstitutionBase {

    @Override public final TypedValue2 get(TypeKey key) {
		Intrinsics.checkNotNullParameter(key, "key");
		CapturedTypeKey captured = ((key instanceof CapturedTypeKey) ? (CapturedTypeKey) key : null);
		// Keys that are not captured types map to null.
		if(captured == null) return null;
        // A star projection becomes an out-projection of its type. Any other projection is
        // returned as is.
        if (captured.getProjection().isStarProjection()) {
            VarianceKind OUT_VARIANCE = VarianceKind.OUT_VARIANCE;
			TypeRef type = captured.getProjection().getType();
            return new TypedProjection(type, OUT_VARIANCE);
        }
        return captured.getProjection();
    }
}
