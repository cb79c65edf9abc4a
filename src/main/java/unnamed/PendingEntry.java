/*
 * Mutable holder for a content item, a recording and an index, starting as null, null and -1.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.Content;

public final class PendingEntry {
    public Content contentItem = null;

    public Recording recording = null;

    public int index = -1;
}
