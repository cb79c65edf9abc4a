package tv.mirada.iris.android.androidinterface.comms

import tv.mirada.iris.android.androidinterface.model.User

// Interface for login requests
interface LoginRequester {

    /*
     * Returns if the user is already logged in
     * */
    fun isLoggedIn(): Boolean

    /*
     * Fetch the user's data if the user is logged in.
     * This information may change
     * @param user the User object that will be populated
     * @return the result of the request
     * */
    fun login(user: User?): Result<*, *>

    /*
     * Logs in the user. The meaning of the five values depends on the login kind (credentials,
     * device code, external token).
     * @return the result of the login
     * */
    fun loginWithCredentials(
        username: String?,
        password: String?,
        deviceId: String?,
        deviceName: String?,
        appId: String?
    ): Result<*, *>

    /**
     * Logs in with a token instead of credentials.
     */
    fun loginWithToken(token: String): Result<*, *>

    /**
     * Ends the user's session; a login kind without a server session has nothing to end.
     */
    fun logout(user: User): Result<*, *> = Result<Any?, Any?>(null, null)
}
