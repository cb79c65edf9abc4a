/*
 * Holds a Section together with its list of items; the given list is stored without copying.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SectionPair {

    public final Section section;
    public final List items;

    public SectionPair(Section section, ArrayList items) {
        this.section = section;
        this.items = items;
    }
}
