/*
 * A serializable package record whose identity is packageId alone. equals and hashCode ignore
 * name, priority, description, level and isDefault. Two packages with null ids are equal.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Objects;

public class CorePackage implements Serializable {
    public String packageId;
    public String name;
    public Integer priority;
    public String description;
    public PackageLevelType level;

    public boolean isDefault = false;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CorePackage that = (CorePackage) o;

        return Objects.equals(packageId, that.packageId);
    }

    @Override
    public final int hashCode() {
        // This agrees with equals: a null packageId hashes to 0, and otherwise the String hash is
        // used.
        return packageId != null ? packageId.hashCode() : 0;
    }
}
