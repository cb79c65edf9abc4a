/*
 * Thin wrappers over ViewStructure methods. Each checks that the structure is non-null, then
 * passes the remaining arguments straight through.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewStructure;

public final class ViewStructureCompat {
    public static final ViewStructureCompat instance = new ViewStructureCompat();

    /**
     * Returns the platform's result, which is the index of the first child slot just added.
     */
    public final int addChildCount(ViewStructure structure, int val) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.addChildCount(val);
    }

    /**
     * index should be a slot already reserved by addChildCount.
     */
    public final ViewStructure newChild(ViewStructure structure, int index) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.newChild(index);
    }

    /**
     * Arguments keep the platform order: position, scroll offsets, then size.
     */
    public final void setDimens(ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public final void setId(ViewStructure structure, int id, String packageName, String typeName, String entryName) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setId(id, packageName, typeName, entryName);
    }
}
