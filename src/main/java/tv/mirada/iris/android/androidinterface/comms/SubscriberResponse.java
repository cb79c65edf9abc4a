/*
 * Response that carries a single Subscriber on top of GenericResponse.
 */
package tv.mirada.iris.android.androidinterface.comms;

import tv.mirada.iris.android.androidinterface.model.Subscriber;

public class SubscriberResponse extends GenericResponse {

    public Subscriber subscriber;

}
