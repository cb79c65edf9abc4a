/*
 * Purchase result with an optional voucher and the purchased items; the item list starts empty
 * rather than null.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.model.Voucher;

public class PurchaseMakeResponse extends GenericResponse {

    public Voucher voucher;
    public ArrayList purchasedItems;

    public PurchaseMakeResponse() {
        this.purchasedItems = new ArrayList();
    }
}
