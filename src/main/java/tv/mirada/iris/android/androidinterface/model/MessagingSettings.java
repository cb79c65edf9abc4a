/*
 * Plain holder of the settings for a messaging endpoint: its address, client id, user, password
 * and environment name.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Objects;

public class MessagingSettings implements Serializable {

    public String uri;
    public String clientId;
    public String user;
    public String password;
    public String environment;

    public MessagingSettings() {
    }

    /**
     * Copies the five field references from other, which must not be null.
     */
    public MessagingSettings(MessagingSettings other) {
        uri = other.uri;
        clientId = other.clientId;
        user = other.user;
        password = other.password;
        environment = other.environment;
    }

    /**
     * Equal only to an object of exactly the same class whose five fields all match, with two
     * nulls counting as equal; hashCode uses the same five fields.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessagingSettings that = (MessagingSettings) o;
        return Objects.equals(uri, that.uri) && Objects.equals(clientId, that.clientId) && Objects.equals(user, that.user) && Objects.equals(password, that.password) && Objects.equals(environment, that.environment);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uri, clientId, user, password, environment);
    }

    @Override
    public final String toString() {
        return "MessagingSettings{" +
                "uri='" + uri + '\'' +
                ", clientId='" + clientId + '\'' +
                ", user='" + user + '\'' +
                ", password='" + password + '\'' +
                ", environment='" + environment + '\'' +
                '}';
    }
}
