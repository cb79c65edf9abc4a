/*
 * Holds one shared DefaultGroup and one DefaultFactory, created once for all implementers.
 */
package unnamed;

public interface PlayerDefaults {

    DefaultGroup DEFAULT_GROUP = new DefaultGroup();

    DefaultFactory DEFAULT_FACTORY = new DefaultFactory();

}
