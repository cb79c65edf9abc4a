/*
 * Fixed set of welcome-screen actions; being sealed, handlers can match all five without an else
 * branch.
 */
package tv.mirada.iris.presenters.welcome

sealed interface WelcomeAction {
    object Start : WelcomeAction
    object Login : WelcomeAction
    object LoginWithQR : WelcomeAction
    object Register : WelcomeAction
    object ActionFinished : WelcomeAction
}
