package tv.mirada.iris.domain.content

import android.os.AsyncTask
import tv.mirada.iris.android.androidinterface.comms.bookmark.BookmarkBuilder
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository

/**
 * Resets a bookmark's time to "0", creating the bookmark first when none is given.
 */
open class ResetBookmarkUseCase {

    private var bookmark: Bookmark? = null
    private var contentDelivery: ContentDelivery? = null
    private var recording: Recording? = null
    private var sessionSettings: SessionSettings? = null
    private val listener: ResetBookmarkUseCaseListener?

    /**
     * Create the ResetBookmarkUseCase instance (constructor)
     * @param contentDelivery The event for which the bookmark will be created
     * @param bookmark The bookmark to reset
     * @param listener Listener to be called when the bookmark gets reset
     */
    constructor(contentDelivery: ContentDelivery?, bookmark: Bookmark?, listener: ResetBookmarkUseCaseListener?) {
        this.contentDelivery = contentDelivery
        this.bookmark = bookmark
        this.listener = listener
    }

    /**
     * Create the ResetBookmarkUseCase instance (constructor)
     * @param recording The recording for which the bookmark will be created
     * @param bookmark The bookmark to reset
     * @param listener Listener to be called when the bookmark gets reset
     */
    constructor(recording: Recording?, bookmark: Bookmark?, listener: ResetBookmarkUseCaseListener?) {
        this.recording = recording
        this.bookmark = bookmark
        this.listener = listener
    }

    /**
     * Runs on an AsyncTask, so the listener hears the outcome later on the main thread, not during
     * this call.
     */
    fun resetBookmark() {
        UpdateBookmarkInSDPTask().execute()
    }

    open inner class UpdateBookmarkInSDPTask : AsyncTask<Any, Any, Any>() {

        final override fun doInBackground(vararg params: Any?): Any? {

            var saved: Boolean
            try {
                val service = AndroidIrisInterface.bookmarkService
                // if bookmark is not null, it is an existing bookmark
                if (this@ResetBookmarkUseCase.bookmark != null) {
                    // Settings already held take precedence; only when none are held are the
                    // bookmark's own settings used.
                    if (this@ResetBookmarkUseCase.sessionSettings == null) {
                        this@ResetBookmarkUseCase.sessionSettings = this@ResetBookmarkUseCase.bookmark!!.settings
                    }
                    this@ResetBookmarkUseCase.bookmark!!.time = "0"
                    (service as BookmarkRepository).updateBookmark(this@ResetBookmarkUseCase.bookmark!!, this@ResetBookmarkUseCase.sessionSettings)
                } else if (this@ResetBookmarkUseCase.contentDelivery != null ) {
                    // otherwise we need to add a new bookmark
                    if (this@ResetBookmarkUseCase.contentDelivery!! is VODProgramme) {
                        // Any delivery that is not a VODProgramme is cast to Event, so any other
                        // subtype makes the cast throw and the task reports failure.
                        val vodProgramme = this@ResetBookmarkUseCase.contentDelivery as VODProgramme?
                        this@ResetBookmarkUseCase.bookmark = BookmarkBuilder.fromContent(vodProgramme!!.content).apply { vodId = vodProgramme.deliveryId }.build()
                    } else {
                        val event = this@ResetBookmarkUseCase.contentDelivery as Event?
                        this@ResetBookmarkUseCase.bookmark = BookmarkBuilder.fromContent(event!!.content).apply { eventId = event.deliveryId }.build()
                    }
                    this@ResetBookmarkUseCase.bookmark!!.time = "0"
                    if (this@ResetBookmarkUseCase.sessionSettings == null) {
                        this@ResetBookmarkUseCase.sessionSettings = SessionSettings()
                    }
                    // A fresh SessionSettings is passed here, not the one stored just above.
                    val id = (service as BookmarkRepository).addBookmark(this@ResetBookmarkUseCase.bookmark!!, SessionSettings())
                    // A null id leaves the new bookmark without an id, yet the reset still counts
                    // as saved.
                    if (id != null) {
                        this@ResetBookmarkUseCase.bookmark!!.bookmarkId = id
                    }
                } else if (this@ResetBookmarkUseCase.recording != null) {
                    // otherwise we need to add a new bookmark
                    this@ResetBookmarkUseCase.bookmark = BookmarkBuilder
                            .fromRecording(this@ResetBookmarkUseCase.recording!!)
                            .apply { time = "0" }.build()
                    val id = (service as BookmarkRepository).addBookmark(this@ResetBookmarkUseCase.bookmark!!, SessionSettings())
                    if (id != null) {
                        this@ResetBookmarkUseCase.bookmark!!.bookmarkId = id
                    }
                } else {
                    // nothing to reset
                    return false
                }
                // Reached only when one of the three branches ran without throwing.
                saved = true

            } catch (e: Exception) {
                // Any exception, including a failed cast or a null from !!, becomes a false result
                // rather than a crash.
                e.printStackTrace()
                saved = false

            }

            return saved
        }

        final override fun onPostExecute(result: Any?) {
            // doInBackground only returns Booleans, so this cast holds.
            if (result as Boolean) {
                this@ResetBookmarkUseCase.listener?.onBookmarkReset()
            } else {
                this@ResetBookmarkUseCase.listener?.onBookmarkResetFailed()
            }
        }
    }

    /**
     * Listener definition for this use case
     */
    interface ResetBookmarkUseCaseListener {
        /**
         * @brief Called when bookmark is reset
         */
        fun onBookmarkReset()

        /**
         * @brief Called when bookmark reset fails
         */
        fun onBookmarkResetFailed()
    }
}
