/*
 * Holds default client key 12; class loading also builds key 13 and the profile and email scopes,
 * then drops them.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
    public static final ClientKey defaultOptions = new ClientKey(12);

    static {
        new ClientKey(13);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
