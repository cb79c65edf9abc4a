/*
 * Declares an empty companion object and no members of its own.
 */
package tv.mirada.iris.domain.user

class RememberLastUserUseCase() {

    companion object {
    }
}
