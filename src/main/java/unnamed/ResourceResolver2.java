/*
 * Maps a name, within a given Context, to an integer id or type.
 */
package unnamed;

import android.content.Context;

public interface ResourceResolver2 {
   int resolveId(Context context, String name, boolean flag);

   int resolveType(Context context, String name);
}
