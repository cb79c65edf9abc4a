/*
 * Service that reacts to user login, removal and profile changes; removal is ignored unless an
 * implementation overrides the default.
 */
package tv.mirada.iris.android.androidinterface.service;

import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.model.profiles.Profile;

public interface UserSessionBasedService extends UserSessionRemovedListener {

    void onUserLogin(User user);

    default void onUserRemoved(User user){

    }

    void onProfileChanged(Profile profile);

}
