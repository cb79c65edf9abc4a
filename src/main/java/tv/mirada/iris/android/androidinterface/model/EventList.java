/*
 * Wraps a list of events in a serializable holder. The list passed in is stored as given, so the
 * field is final but its contents are not fixed.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.List;

public class EventList implements Serializable {

    private static final long serialVersionUID = 1L;

    public final List events;


    public EventList(List events) {
        this.events = events;
    }

    @Override
    public final String toString() {
        return "EventList{" +
                "events=" + events +
                '}';
    }
}
