/*
 * A serializable service record, with its list of packages, whose equality and hash rest only on
 * serviceId. name, packages and isDefault are ignored, and two services with null ids are equal
 * and both hash to 0.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CoreService implements Serializable{

    public String serviceId;
    public String name;
    public List packages;

    public boolean isDefault = false;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CoreService that = (CoreService) o;

        return Objects.equals(serviceId, that.serviceId);
    }

    @Override
    public final int hashCode() {
        return serviceId != null ? serviceId.hashCode() : 0;
    }
}
