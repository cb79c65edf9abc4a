package tv.mirada.iris.android.androidinterface.comms

import tv.mirada.iris.android.androidinterface.model.User

// Interface for login requests
interface LoginRequester {

    /*
     * Returns if the user is already logged in
     * */
    val isLoggedIn: Boolean

    /*
     * Fetch the user's data if the user is logged in.
     * This information may change
     * @param user the User object that will be populated
     * @return the result of the request
     * */
    fun login(user: User): Result<*, *>

    /*
     * Logs in the user.
     * @param username
     * @param password
     * @param deviceId
     * @param deviceName
     * @param appId
     * @return the result of the login
     * */
    fun loginWithCredentials(
        username: String,
        password: String,
        deviceId: String,
        deviceName: String,
        appId: String
    ): Result<*, *>

    /**
     * Logs in with a token instead of credentials.
     */
    fun loginWithToken(token: String): Result<*, *>
}
