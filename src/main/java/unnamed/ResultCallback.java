/*
 * Receives an Event, either on its own or together with a name.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Event;

public interface ResultCallback {
   void deliver(Event event);

   void deliverNamed(String name, Event event);
}
