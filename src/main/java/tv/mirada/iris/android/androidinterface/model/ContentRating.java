/*
 * A serializable type with no fields beyond its serialVersionUID.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

public class ContentRating implements Serializable {
    private static final long serialVersionUID = 1L;
}
