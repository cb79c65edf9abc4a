/*
 * Holds the conflicts list it is given, keeping the caller's reference.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.List;

public class ConflictDetection {
    public final List conflicts;

    public ConflictDetection(ArrayList conflicts) {
        this.conflicts = conflicts;
    }
}
