/*
 * Builds the extended info panel that lists credits, languages and showings. The constructor
 * inflates one layout, checks that the children each sub-layout needs are present, and keeps
 * references to the titles, texts and lists. Callers fill the panel through bindLocale for audio
 * and subtitle languages and populateShowings for the watch now and future showing lists. Each of
 * the two ends with updateEmptyInfoVisibility, so the empty message follows whichever ran last.
 * The recording icon use case must be set before populateShowings for rows to carry icons, and the
 * companion formats language codes and splits an item limit between lists.
 */
package tv.mirada.iris.uiframework.screen.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.R
import java.util.Locale
import kotlin.math.ceil
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.uiframework.GetElementsRecordingIconUseCase
import tv.mirada.iris.uiframework.domain.InfoEvent
import tv.mirada.iris.uiframework.domain.InfoProduct
import unnamed.BindingUtils
import unnamed.DeviceInfo
import unnamed.ResourceUtils
import unnamed.ViewUtils

/**
 * Usable from code or XML; attrs may be null and the default style values are fixed at 0.
 */
class ExtendedInfoMoreInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Found once in init; these are the views the bind methods fill and show or hide.
     */
    val presenterTitle : TextView
    val presenterTextView : TextView
    val creatorTitle : TextView
    val creatorsTextView : TextView
    val directorTitle : TextView
    val directorsTextView : TextView
    val writersTitle : TextView
    val writersTextView : TextView
    val producerTitle : TextView
    val producersTextView : TextView
    val actorsTitle : TextView
    val actorsTextView : TextView
    val audiosTitle : TextView
    val audioLanguagesTextView : TextView
    val subtitleTitle : TextView
    val subtitleLanguagesTextView : TextView
    val watchNowTitle : TextView
    val otherShowingTitle : TextView
    val watchNowList : LinearLayout
    val futureShowingList : LinearLayout
    val andMoreTextView: TextView
    val emptyInfoTextView : TextView
    val directorWritersLayout : View
    val actorsLayout : View
    val audioSubtitlesLayout : View
    /**
     * Set once in init from the device flag and used to join both language lists.
     */
    val listSeparator: String
    /**
     * Optional; when null no showing row gets a recording status icon. It is read for each row as
     * the row is built, so setting it after populateShowings leaves existing rows unchanged.
     */
    var getElementsRecordingIconUseCase: GetElementsRecordingIconUseCase? = null

    /** The credit fields and helpers under the names the extended info screen uses. */
    val presenterText: TextView get() = presenterTextView
    val actorsText: TextView get() = actorsTextView
    val separator: String get() = listSeparator
    /**
     * Delegates to the companion computeItemLimit; null lists are allowed and count as empty.
     */
    fun countFor(vararg lists: List<*>?): Int = computeItemLimit(*lists)

    init {
        // Inflated with this as parent only for layout params, since attachToRoot is false, then
        // added explicitly as this FrameLayout's child.
        val view = LayoutInflater.from(context).inflate(R.layout.extended_info_more_info_layout, this, false)
        addView(view)
        // Each check looks inside one sub-layout; when that sub-layout is absent,
        // requireChildViews returns quietly and the requireViewById calls further down fail
        // instead.
        requireChildViews(
            BindingUtils.findChildViewById(R.id.actorsLayout, view),
            R.id.actorsTextView,
            R.id.actorsTitle
        )
        requireChildViews(
            BindingUtils.findChildViewById(R.id.audioSubtitlesLayout, view),
            R.id.audioLanguagesTextView,
            R.id.audiosSubtitlesBarrier,
            R.id.audiosTitle,
            R.id.subtitleLanguagesTextView,
            R.id.subtitleTitle
        )
        requireChildViews(
            BindingUtils.findChildViewById(R.id.directorWritersLayout, view),
            R.id.creatorTitle,
            R.id.creatorsTextView,
            R.id.directorTitle,
            R.id.directorWritersBarrier,
            R.id.directorsTextView,
            R.id.presenterTextView,
            R.id.presenterTitle,
            R.id.producerTitle,
            R.id.producersTextView,
            R.id.writersTextView,
            R.id.writersTitle
        )
        // These two ids are checked directly under the inflated root rather than in a sub-layout.
        requireChildViews(view, R.id.emptyInfoTextView, R.id.moreInfoHeaderTextView)
        requireChildViews(
            BindingUtils.findChildViewById(R.id.otherShowingLayout, view),
            R.id.andMoreTextView,
            R.id.futureShowingList,
            R.id.guideline,
            R.id.otherShowingTitle,
            R.id.watchNowBarrier,
            R.id.watchNowList,
            R.id.watchNowTitle
        )
        // Entries are comma separated on flagged devices and one per line otherwise; two languages
        // become "A, B" or A and B on separate lines.
        listSeparator = if (DeviceInfo.shouldAddSpaceToLists()) ", " else "\n"
        // When focus lands on the header it is handed to this container, which keeps it only if
        // the container itself is focusable.
        requireViewById<View>(R.id.moreInfoHeaderTextView).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requestFocus()
            }
        }
        // requireViewById throws IllegalArgumentException for a missing id, so any of these views
        // missing from the layout fails construction here.
        presenterTitle = requireViewById(R.id.presenterTitle)
        presenterTextView = requireViewById(R.id.presenterTextView)
        creatorTitle = requireViewById(R.id.creatorTitle)
        creatorsTextView = requireViewById(R.id.creatorsTextView)
        directorTitle = requireViewById(R.id.directorTitle)
        directorsTextView = requireViewById(R.id.directorsTextView)
        writersTitle = requireViewById(R.id.writersTitle)
        writersTextView = requireViewById(R.id.writersTextView)
        producerTitle = requireViewById(R.id.producerTitle)
        producersTextView = requireViewById(R.id.producersTextView)
        actorsTitle = requireViewById(R.id.actorsTitle)
        actorsTextView = requireViewById(R.id.actorsTextView)
        audiosTitle = requireViewById(R.id.audiosTitle)
        audioLanguagesTextView = requireViewById(R.id.audioLanguagesTextView)
        subtitleTitle = requireViewById(R.id.subtitleTitle)
        subtitleLanguagesTextView = requireViewById(R.id.subtitleLanguagesTextView)
        watchNowTitle = requireViewById(R.id.watchNowTitle)
        otherShowingTitle = requireViewById(R.id.otherShowingTitle)
        watchNowList = requireViewById(R.id.watchNowList)
        futureShowingList = requireViewById(R.id.futureShowingList)
        andMoreTextView = requireViewById(R.id.andMoreTextView)
        emptyInfoTextView = requireViewById(R.id.emptyInfoTextView)
        directorWritersLayout = requireViewById(R.id.directorWritersLayout)
        actorsLayout = requireViewById(R.id.actorsLayout)
        audioSubtitlesLayout = requireViewById(R.id.audioSubtitlesLayout)
    }

    // Fails like a generated view binding when a child required by the layout is missing
    private fun requireChildViews(parent: View?, vararg ids: Int) {
        // A null parent means there is nothing to check, not an error.
        if (parent == null) return
        for (id in ids) {
            if (BindingUtils.findChildViewById<View>(id, parent) == null) {
                // getResourceName gives the full package:type/name form, so the message names the
                // missing view.
                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            }
        }
    }

    /**
     * The empty message is shown only when none of the seven views below are visible. INVISIBLE
     * rather than GONE keeps its space in the layout, so nearby views do not shift.
     */
    fun updateEmptyInfoVisibility() {
        val hasInfo = ViewUtils.isVisible(directorsTextView) ||
                ViewUtils.isVisible(actorsTextView) ||
                ViewUtils.isVisible(writersTextView) ||
                ViewUtils.isVisible(audioLanguagesTextView) ||
                ViewUtils.isVisible(subtitleLanguagesTextView) ||
                ViewUtils.isVisible(watchNowList) ||
                ViewUtils.isVisible(futureShowingList)
        emptyInfoTextView.visibility = if (hasInfo) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Shows the delivery's audio and subtitle languages, each named in [appLocale], and hides
     * each list (with its title) when the delivery has none.
     */
    fun bindLocale(delivery: ContentDelivery?, appLocale: Locale) {
        // A null delivery or language list gives an empty list, which hides both the text and its
        // title. Each element is turned into a string and read as a language code.
        val audios = delivery?.audioLanguages?.map { formatLanguageName(this, it.toString(), appLocale) }.orEmpty()
        audioLanguagesTextView.text = audios.joinToString(listSeparator)
        ViewUtils.setVisible(audioLanguagesTextView, audios.isNotEmpty())
        ViewUtils.setVisible(audiosTitle, audios.isNotEmpty())
        val subtitles = delivery?.subtitles?.map { formatLanguageName(this, it.toString(), appLocale) }.orEmpty()
        subtitleLanguagesTextView.text = subtitles.joinToString(listSeparator)
        ViewUtils.setVisible(subtitleLanguagesTextView, subtitles.isNotEmpty())
        ViewUtils.setVisible(subtitleTitle, subtitles.isNotEmpty())
        updateEmptyInfoVisibility()
    }

    /**
     * Fills the watch now and future showing lists and updates their visibility.
     */
    fun populateShowings(
        boList: List<InfoEvent>,
        liPcms: List<InfoProduct>,
        shListRecordings: List<RecordingEntity>,
        formatEventDate : ((Event, Context) -> String)?
    ) {
        // Both lists are cleared first, so a repeated call rebuilds the rows rather than appending
        // to them.
        watchNowList.removeAllViews()
        futureShowingList.removeAllViews()

        // Rows go into one list capped at four, in this order: live playable showings, completed
        // recordings, on demand offers, then ended playable showings. asSequence passes each
        // element through takeWhile only after the previous one was added, so childCount already
        // counts the rows just added.
        boList.asSequence()
            .filter { it.event.isLive() }
            .filter { it.isPlayable() }
            .takeWhile { watchNowList.childCount < 4 }
            .forEach {
                watchNowList.addView(
                    createOtherShowingItemView(
                        watchNowList,
                        it,
                        formatEventDate
                    )
                )
            }

        // Recordings fill only the slots the live showings left; three live rows leave room for
        // one recording.
        shListRecordings.asSequence()
            .filter { it.isCompleted() }
            .takeWhile { watchNowList.childCount < 4 }
            .forEach {
                val recordingItemView =
                    LayoutInflater.from(context).inflate(R.layout.extended_info_other_showing_item, watchNowList, false)
                recordingItemView.requireViewById<TextView>(io.evdezo.R.id.line1).text =
                    it.title
                recordingItemView.requireViewById<TextView>(R.id.line2).text =
                    it.title
                watchNowList.addView(recordingItemView)
            }

        // On demand offers are only added while the watch now list holds fewer than four items
        val liOffers= ArrayList<InfoProduct>()
        // Offers already kept are counted together with the list's items, so the list never
        // exceeds four.
        liPcms.forEach { pcmItem ->
            if (watchNowList.childCount + liOffers.size < 4){
                // Example: with three rows present, the first offer passes because 3 + 0 < 4, the
                // second fails because 3 + 1 is not below 4, so one offer is kept.
                liOffers.add(pcmItem)
            }
        }
        liOffers
            .forEach {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.extended_info_other_showing_item, watchNowList, false)
                val line1 = itemView.requireViewById<TextView>(io.evdezo.R.id.line1)
                // An offer with no rental product is shown as free.
                if (it.product == null){
                    line1.setText(R.string.vod_free_product)
                }else {
                    // HD label when the programme is flagged HD; a null programme or flag falls
                    // back to SD.
                    var format = if (it.vodProgramme?.isHd == true) {
                        context.getString(R.string.label_hd)
                    } else {
                        context.getString(R.string.label_sd)
                    }

                    // When a period is present, the quality label is replaced by the rented period
                    // string built from that label and the period.
                    // The product's price text carries its rental period.
                    val diffDays = it.product!!.priceText
                    // With no price text the line keeps the plain quality label; otherwise the
                    // period string is built from that label and the price text.
                    diffDays?.let {
                        val daysLimit = context.getString(R.string.label_rented_product_period, format, diffDays)

                        if(daysLimit != null)
                            format = daysLimit //Use the string only if it is not null
                    }

                    // A price that does not parse as a number is passed on as null.
                    val price = ViewUtils.convertMoneyToTxt(it.product!!.price?.toDoubleOrNull(), context)

                    // The line reads as the label, a space, then the price text.
                    line1.text = "$format $price"
                }

                // Every offer row has the same on demand second line.
                itemView.requireViewById<TextView>(R.id.line2).setText(R.string.delivery_on_demand)
                watchNowList.addView(itemView)
            }

        // Ended showings take only the slots still free after the offers.
        boList.asSequence()
            .filter { it.event.hasEnded() }
            .filter { it.isPlayable() }
            .takeWhile { watchNowList.childCount < 4 }
            .forEach {
                watchNowList.addView(
                    createOtherShowingItemView(
                        watchNowList,
                        it,
                        formatEventDate
                    )
                )
            }

        // Upcoming bookable showings go to the separate future list, which has its own cap of
        // four.
        boList.asSequence()
            .filter { it.event.isUpcoming() }
            .filter { it.isBookable() }
            .takeWhile { futureShowingList.childCount < 4 }
            .forEach {
                futureShowingList.addView(
                    createOtherShowingItemView(
                        futureShowingList,
                        it,
                        formatEventDate
                    )
                )
            }

        // Compares the raw input sizes, not the rows shown: two showings and three offers give 5 >
        // 4, so the label shows even if the filters dropped some of them.
        ViewUtils.setVisible(andMoreTextView, liPcms.size + boList.size + shListRecordings.size > 4)
        // Each title follows its own list, so an empty list hides its heading too.
        ViewUtils.setVisible(watchNowList, watchNowList.childCount > 0)
        ViewUtils.setVisible(watchNowTitle, watchNowList.childCount > 0)
        ViewUtils.setVisible(futureShowingList, futureShowingList.childCount > 0)
        ViewUtils.setVisible(otherShowingTitle, futureShowingList.childCount > 0)

        updateEmptyInfoVisibility()
    }

    /**
     * Builds one row without attaching it; layout is used only for layout params, and the caller
     * adds the row.
     */
    fun createOtherShowingItemView(
        layout: LinearLayout?,
        it: InfoEvent,
        formatEventDate : ((Event, Context) -> String)?
    ): View {
        val itemView =
            LayoutInflater.from(context)
                .inflate(R.layout.extended_info_other_showing_item, layout, false)
        val line1 = itemView.requireViewById<TextView>(io.evdezo.R.id.line1)

        // With no formatter the text is set to null, which a TextView shows as empty.
        line1.text =
            formatEventDate?.invoke(it.event, itemView.context)

        val line2 = itemView.requireViewById<TextView>(R.id.line2)
        line2.text = it.channel?.name

        // Add icon place in the UI for recording
        val recordingStatusIcon: Int? = getElementsRecordingIconUseCase?.let { useCase ->
            // The icon follows the recording attached to the showing; without one no icon is shown.
            it.recording?.let { recording -> useCase.resolveEntityIcon(recording) }
        }

        // The icon view is made visible only here, so rows without an icon keep the layout's
        // default visibility.
        recordingStatusIcon?.let { icon ->
            val recordingStatusView = itemView.requireViewById<ImageView>(R.id.recordingStatus)
            recordingStatusView.setImageDrawable(ResourceUtils.getDrawable(context, icon))

            // Set the visibility to true
            ViewUtils.setVisible(recordingStatusView, true)

            // Animation of the drawable, if any
            val drawable = recordingStatusView.getDrawable()
            // An animated drawable does not run until started, so the icon is started once it is
            // set.
            if (drawable is Animatable) {
                drawable.start()
            }
        }
        return itemView
    }

    /** A showing can be watched when its channel is subscribed and it is live or in catch-up. */
    private fun InfoEvent.isPlayable(): Boolean =
        isChannelSubscribed && (event.isLive() || catchUp && event.isInCatchUpWindow())

    /** An upcoming showing can be booked (recorded) when its channel is subscribed. */
    private fun InfoEvent.isBookable(): Boolean = isChannelSubscribed

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Splits a limit of ten items between the non empty lists when the device requires it.
         */
        @JvmStatic
        fun computeItemLimit(vararg lists: List<*>?): Int {
            // Ten is the total budget, kept whole when the device flag is off or every list is
            // empty. Three non-empty lists give ceil(10 / 3) = 4 each and four give ceil(2.5) = 3,
            // so after rounding up the total can exceed ten.
            var limit = 10
            if (DeviceInfo.shouldLimitItemsPerList()) {
                val nonEmptyLists = lists.count { !it.isNullOrEmpty() }
                if (nonEmptyLists > 0) {
                    limit = ceil(10f / nonEmptyLists).toInt()
                }
            }
            return limit
        }

        /**
         * Formats the string passed as parameter. Will search the Java.util.Locale matching the String as it is an ISO 639 ISO-639-2 Code
         * Will display the name of the language passed as parameter in accordance with the appLocale
         * Will capitalize the first letter of the result of the formatting
         * The code "QAA" is shown as the original version label
         * */
        @JvmStatic
        fun formatLanguageName(view: ExtendedInfoMoreInfoView, isoCodeLanguage: String, appLocale: Locale): String {
            // The comparison ignores case, so qaa matches as well.
            return if (isoCodeLanguage.equals("QAA", ignoreCase = true)) {
                view.context.getString(R.string.language_vo)
            } else {
                // The display name is looked up in appLocale and its first letter is upper-cased;
                // the code fra in a French appLocale gives français, shown as Français.
                Locale(isoCodeLanguage).getDisplayLanguage(appLocale).replaceFirstChar { it.uppercase() }
            }
        }
    }
}
