package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user session of the app: the profile of the signed-in user, whether the session is logged
 * in, and the listeners told about the session.
 */
public class UserService {
    public volatile UserProfile profile;
    public volatile boolean loggedIn;
    public final CopyOnWriteArrayList<SessionListener> sessionListeners = new CopyOnWriteArrayList<>();

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public final void addSessionListener(SessionListener listener) {
        sessionListeners.addIfAbsent(listener);
    }

    public final void removeSessionListener(SessionListener listener) {
        sessionListeners.remove(listener);
    }
}
