/*
 * A Request subtype that adds nothing except its own serialVersionUID.
 */
package tv.mirada.iris.android.androidinterface.model;

public class ContentRequest extends Request {

    private static final long serialVersionUID = 1L;
}
