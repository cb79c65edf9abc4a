/*
 * Holds a navigation entry as a map from NavigationAttribute to value. Equality, hashing and text
 * all come from that map, so two events with the same attributes compare equal.
 */
package tv.mirada.iris.android.androidcomponents.navigation;

import java.util.EnumMap;

/**
 * Event data made of a set of navigation attributes. It is used to push entries into a NavigationStack.
 *
 */
public class NavigationEvent {
    public final EnumMap<NavigationAttribute, Object> attributes;

    public NavigationEvent() {
        this.attributes = new EnumMap<NavigationAttribute,Object>(NavigationAttribute.class);
    }

    public Object getAttribute(NavigationAttribute name) {
        return attributes.get(name);
    }

    /**
     * A null value removes the key, so the map never holds null and getAttribute returns null for
     * both unset and cleared attributes.
     */
    public void setAttribute(NavigationAttribute name, Object value) {
        if (value != null) {
            attributes.put(name, value);
        } else {
            attributes.remove(name);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        if ((o == null) || !(o instanceof NavigationEvent)) {
            return false;
        }

        NavigationEvent that = (NavigationEvent)o;
        return this.attributes.equals(that.attributes);
    }

    @Override
    public int hashCode()
    {
        return attributes.hashCode();
    }

    @Override
    public String toString()
    {
        return attributes.toString();
    }
}
