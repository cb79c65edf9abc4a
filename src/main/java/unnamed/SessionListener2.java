/*
 * Keeps an ApiServiceFactory in step with the session: an update stores the new base URL and only
 * then calls createService, a clear calls it with the URL already set, and both hand the result to
 * EnumNames.checkNullObject.
 */
package unnamed;

public final class SessionListener2 implements SessionCallback {
    public final ApiServiceFactory session;

    public SessionListener2(ApiServiceFactory session) {
        this.session = session;
    }

    @Override
    public final void onSessionUpdated(String newBaseUrl) {
        ApiServiceFactory session = this.session;
        session.baseUrl = newBaseUrl;
        EnumNames.checkNullObject(session.createService());
    }

    @Override
    public final void onSessionCleared() {
        ApiServiceFactory session = this.session;
        EnumNames.checkNullObject(session.createService());
    }
}
