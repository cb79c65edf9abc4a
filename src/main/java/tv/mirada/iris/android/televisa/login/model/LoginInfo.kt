/*
 * Holds a user name and password pair, with empty and test instances.
 */
package tv.mirada.iris.android.televisa.login.model

data class LoginInfo(
    val userName: String,
    val userPass: String
) {

    /**
     * Judged by the name alone and computed once at construction.
     */
    val isEmpty: Boolean = userName.isEmpty()

    companion object {

        val EMPTY = LoginInfo("", "")

        val TEST = LoginInfo(
            "tester@mail.example",
            "TEST_PASSWORD"
        )
    }
}
