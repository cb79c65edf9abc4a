package tv.mirada.iris.android.androidcomponents.common

/**
 * A view that tells its presenter whether it is resumed; fragments answer through
 * Fragment.isResumed.
 */
interface Resumable {
    fun isResumed(): Boolean
}
