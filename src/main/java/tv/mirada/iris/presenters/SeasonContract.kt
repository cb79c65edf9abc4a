/*
 * Season contract: empty presenter, view and wireframe roles plus two episode error kinds.
 */
package tv.mirada.iris.presenters

interface SeasonContract {
    interface Presenter {

    }

    interface View {

    }

    interface Wireframe {

    }

    enum class Error {
        EpisodesEmpty,
        EpisodesError
    }
}
