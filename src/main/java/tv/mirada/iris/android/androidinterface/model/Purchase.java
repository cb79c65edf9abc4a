package tv.mirada.iris.android.androidinterface.model;

// Named explicitly: java.lang.Package would otherwise be taken for this package's Package.
import tv.mirada.iris.android.androidinterface.model.Package;

import java.io.Serializable;
import java.util.Date;

/**
 * A purchase of the account: what was bought (event, VOD programme, package or core package) and
 * its dates. The mappers fill the fields under the names used here.
 */
public class Purchase implements Serializable {

    private static final long serialVersionUID = 1L;

    public String purchaseId;
    public String code;
    public String description;
    public String currency;
    public String priceText;
    public String status;
    public String extra;
    public String reference;
    public Event event;
    public VODProgramme vodProgramme;
    public Package pkg;
    public CorePackage corePackage;
    public Date startDate;
    public Date endDate;
    public Date purchaseDate;
    public Date activationDate;
    public Date expiryDate;

    public Purchase() {
    }

    @Override
    public String toString() {
        return "Purchase{" +
               "purchaseId='" + purchaseId + '\'' +
               ", code='" + code + '\'' +
               ", description='" + description + '\'' +
               ", currency='" + currency + '\'' +
               ", event=" + event +
               ", vodProgramme=" + vodProgramme +
               ", pkg=" + pkg +
               ", corePackage=" + corePackage +
               ", purchaseDate=" + purchaseDate +
               ", expiryDate=" + expiryDate +
               '}';
    }
}
