/*
 * Lists the two sort orders; Alpha has ordinal 0 and Newest has ordinal 1.
 */
package unnamed;

public enum SortOrder{
    Alpha,
    Newest,
}
