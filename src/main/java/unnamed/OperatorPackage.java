/*
 * Serializable record for an operator package (price, services, descriptions, attributes, images,
 * overlay texts) whose identity is its id alone. equals and hashCode look only at id, while
 * toString lists every field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OperatorPackage implements Serializable {

    public final String id;

    public final String title;

    public final Double price;

    public final LevelType levelType;


    public final ServiceType serviceType;

    public final String shortDescription;

    public final String longDescription;

    /**
     * Stores the LinkedHashMap passed in, so iteration follows the caller's insertion order.
     */
    public final Map operatorAttributes;

    public final List services;

    public final ImageLinks imageLinkByType;

    public final boolean upgradeAvailable;

    public final String subtitleOverlayText;

    public final String overlayText;

    /**
     * Parameter order differs from field declaration order, so callers must follow this signature,
     * not the field list.
     */
    public OperatorPackage(String id, Double price, List services, boolean upgradeAvailable, String title, LevelType levelType, ServiceType serviceType, String shortDescription, String longDescription, LinkedHashMap operatorAttributes, ImageLinks imageLinks, String overlayText, String subtitleOverlayText) {
        this.id = id;
        this.price = price;
        this.services = services;
        this.upgradeAvailable = upgradeAvailable;
        this.title = title;
        this.levelType = levelType;
        this.serviceType = serviceType;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.operatorAttributes = operatorAttributes;
        this.imageLinkByType = imageLinks;
        this.overlayText = overlayText;
        this.subtitleOverlayText = subtitleOverlayText;
    }

    public final boolean isAddon() {
        // True only for LevelType.ADDON; a null levelType gives false.
        return levelType == LevelType.ADDON;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two packages with the same id are equal even if price or any other field differs, so a
        // HashSet or a map keyed on them keeps one entry per id.
        return this == obj || ((obj instanceof OperatorPackage) && Intrinsics.areEqual(id, ((OperatorPackage) obj).id));
    }

    @Override
    public final int hashCode() {
        // Requires a non-null id. equals tolerates null ids through Intrinsics.areEqual, but this
        // call would throw.
        return id.hashCode();
    }

    @Override
    public final String toString() {
        // The upgradeAvailable field is printed under the label isUpgradeAvailable.
        return "OperatorPackage(id=" + id + ", price=" + price + ", services=" + services + ", isUpgradeAvailable=" + upgradeAvailable + ", title=" + title + ", levelType=" + levelType + ", serviceType=" + serviceType + ", shortDescription=" + shortDescription + ", longDescription=" + longDescription + ", operatorAttributes=" + operatorAttributes + ", imageLinkByType=" + imageLinkByType + ", overlayText=" + overlayText + ", subtitleOverlayText=" + subtitleOverlayText + ')';
    }
}
