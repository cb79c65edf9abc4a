/*
 * A serializable class with no state beyond its fixed serial version.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

public class URLDescriptor implements Serializable {
    private static final long serialVersionUID = 1L;

}
