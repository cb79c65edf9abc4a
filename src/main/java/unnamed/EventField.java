/*
 * Enumerates the named fields that an event record can carry.
 */
package unnamed;

public enum EventField {
   ACTION,
   SECTION,
   ROOT,
   NAME,
   VIEW,
   LABEL,
   EXTRA_SOURCE,
   SUBSECTION,
   ID;
}
