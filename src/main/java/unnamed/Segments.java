/*
 * Value object holding a version, an optional profileId, and three maps named for page ids, URIs
 * and variables. equals, hashCode and toString cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class Segments {
    public final long version;

    public final String profileId;

    public final Map segmentsForPageIds;

    public final Map segmentsForUris;

    public final Map segmentsForVariables;

    /**
     * The parameter order differs from the field order: profileId comes fourth, after the two
     * maps.
     */
    public Segments(long version, Map segmentsForPageIds, Map segmentsForUris, String profileId, Map segmentsForVariables) {
        this.version = version;
        this.profileId = profileId;
        this.segmentsForPageIds = segmentsForPageIds;
        this.segmentsForUris = segmentsForUris;
        this.segmentsForVariables = segmentsForVariables;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Segments)) {
            return false;
        }
        Segments segments = (Segments) obj;
        // version is compared by value and the other fields by areEqual, which counts two nulls as
        // equal.
        if (this.version != segments.version || !Intrinsics.areEqual(this.profileId, segments.profileId) || !Intrinsics.areEqual(this.segmentsForPageIds, segments.segmentsForPageIds) || !Intrinsics.areEqual(this.segmentsForUris, segments.segmentsForUris) || !Intrinsics.areEqual(this.segmentsForVariables, segments.segmentsForVariables)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines with 31 in the order version, profileId, page-id map, URI map, variable map. A
        // null profileId counts as 0, but the three maps are dereferenced, so hashing needs them
        // non-null.
        int m = Long.hashCode(this.version) * 31;
        String str = this.profileId;
        int i1 = (m + (str == null ? 0 : str.hashCode())) * 31;
        int i2 = (this.segmentsForPageIds.hashCode() + i1) * 31;
        int i3 = (this.segmentsForUris.hashCode() + i2) * 31;
        return this.segmentsForVariables.hashCode() + i3;
    }

    @Override
    public final String toString() {
        // The printed name is SegmentationData rather than the class name, so logs show that
        // prefix.
        return "SegmentationData(version=" + this.version + ", profileId=" + this.profileId + ", segmentsForPageIds=" + this.segmentsForPageIds + ", segmentsForUris=" + this.segmentsForUris + ", segmentsForVariables=" + this.segmentsForVariables + ")";
    }
}
