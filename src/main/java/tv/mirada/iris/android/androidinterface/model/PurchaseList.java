package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The purchases of the account, with the id of the list they came in.
 */
public class PurchaseList implements Serializable {

    private static final long serialVersionUID = 1L;

    public String listId;
    public ArrayList<Purchase> items = new ArrayList<>();

    public PurchaseList() {
    }

    public final void setItems(List<Purchase> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }
}
