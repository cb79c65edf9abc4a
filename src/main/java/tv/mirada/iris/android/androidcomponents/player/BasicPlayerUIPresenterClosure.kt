/*
 * Maps each of three focus-area keys to a fixed value when it is built: playbar 0, label 5,
 * channels 10.
 */
package tv.mirada.iris.android.androidcomponents.player

internal class BasicPlayerUIPresenterClosure : HashMap<Int, Int>() {
    init {
        this[FOCUS_PLAYBAR] = 0
        this[FOCUS_LABEL] = 5
        this[FOCUS_CHANNELS] = 10
    }

    companion object {
        private const val FOCUS_PLAYBAR = 1

        private const val FOCUS_LABEL = 2

        private const val FOCUS_CHANNELS = 3
    }
}
