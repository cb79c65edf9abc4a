/*
 * Read-only view of a response node: its name and schema, indexed child names, values and nested
 * readers, and its nullable and repeated flags.
 */
package unnamed;

import java.util.List;

public interface ResponseReader {

    int getCount();
    String getName();
    List getNames();
    int indexOfName(String name);
    boolean isSet(int i);
    boolean isNullable();
    boolean isRepeated();
    String getNameAt(int i);
    List getValuesAt(int i);
    ResponseReader getChildAt(int i);

    ResponseSchema getSchema();
}
