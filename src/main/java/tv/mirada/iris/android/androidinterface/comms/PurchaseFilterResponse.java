/*
 * Purchase filter response; filters starts as an empty list, not null.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.util.ArrayList;

public class PurchaseFilterResponse extends GenericResponse {

    public ArrayList filters;
    public String filterName;

    public PurchaseFilterResponse() {
        this.filters = new ArrayList();
    }
}
