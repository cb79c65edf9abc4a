/*
 * Shows a content item's metadata row: parental icon, year, countries, duration, HD icon, audio
 * and subtitle languages, season count, genres and rating. The layout is picked at construction by
 * device class. The bind methods forward to updateDetails, updateDurationAndTracks and
 * setSeasonsCount. Only updateDetails and setSeasonsCount change visibility, and updateDetails
 * recomputes it for every field from what each view currently holds. Text and icons set by
 * updateDurationAndTracks are therefore shown or hidden by the next updateDetails call.
 */
package tv.mirada.iris.uiframework.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.uiframework.view.InspireRatingBar
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.uiframework.utils.bindAudioIcon
import tv.mirada.iris.uiframework.utils.isStbOrSmartTv
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.utils.isTvDevice
import unnamed.AppContext
import unnamed.DimensionUtils
import unnamed.StringBuilderUtils
import unnamed.StringUtils2

class ExtendedInfoDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Root of the inflated layout. Every child getter below looks its view up here on each call,
     * and requireViewById throws if the id is not in the chosen layout.
     */
    val inflatedView: View

    init {
        inflatedView = if (isStbOrSmartTv() || isTablet()) {
            DimensionUtils.inflateLayout(this, R.layout.extended_info_details_view_layout, true)
        } else {
            DimensionUtils.inflateLayout(this, R.layout.extended_info_details_view_leanback_layout, true)
        }
    }

    private fun getParentalIcon(): ImageView = inflatedView.requireViewById(R.id.parentalIcon)
    val audioIcon: ImageView get() = inflatedView.requireViewById(R.id.audioIcon)
    private fun getYearText(): TextView = inflatedView.requireViewById(R.id.yearText)
    private fun getCountryText(): TextView = inflatedView.requireViewById(R.id.countryText)
    private fun getDurationText(): TextView = inflatedView.requireViewById(R.id.durationText)
    private fun getHdIcon(): ImageView = inflatedView.requireViewById(R.id.hdIcon)
    private fun getAudiosText(): TextView = inflatedView.requireViewById(R.id.audiosText)
    private fun getSubtitlesText(): TextView = inflatedView.requireViewById(R.id.subtitlesText)
    private fun getSeasonsText(): TextView = inflatedView.requireViewById(R.id.seasonsText)
    private fun getGenreText(): TextView = inflatedView.requireViewById(R.id.genreText)
    private fun getRatingBar(): InspireRatingBar = inflatedView.requireViewById(R.id.ratingBar)

    /** The extended info screen's content details: see updateDetails. */
    fun bindContent(content: Content, genres: List<Genre>) = updateDetails(content, genres.mapNotNull { it.name })

    /** The extended info screen's delivery details: see updateDurationAndTracks. */
    fun bindDelivery(delivery: ContentDelivery, duration: Int?) = updateDurationAndTracks(delivery, duration)

    /** The extended info screen's season count: see setSeasonsCount. */
    fun bindEpisodes(seasons: List<*>) = setSeasonsCount(seasons)

    fun updateDetails(sc: Content, genres: List<String>) {
        val context = context

        // The rating is turned into a drawable name, so rating 12 looks up icon_parental_12.
        // getIdentifier returns 0 when no such drawable exists, and the default icon is kept.
        val parentalIconIndex = sc.parentalRating
        var parentalIconResId = R.drawable.icon_details_parental_default
        if (parentalIconIndex != null) {
            val resourceName = "icon_parental_".plus(parentalIconIndex)
            val resId = context.resources.getIdentifier(resourceName, "drawable", context.packageName)
            if (resId != 0) {
                parentalIconResId = resId
            }
        }
        getParentalIcon().setImageResource(parentalIconResId)
        getYearText().text = sc.yearOfProduction

        val countries = sc.countriesOfOrigin
        // Only the first three countries are joined. Null countries leave the text null, and the
        // visibility pass below then hides it.
        val countriesString = if (countries != null) {
            StringUtils2.prefixWith(" / ", countries.joinToString(" / ", limit = 3, truncated = ""))
        } else {
            null
        }

        getCountryText().text = countriesString
        getGenreText().text = StringUtils2.prefixWith("/", genres.joinToString("/", limit = 3, truncated = ""))
        // A missing rating becomes 0, which hides the bar on TV devices.
        getRatingBar().rating = sc.rating ?: 0

        // Each view is shown only when it has a drawable or non-blank text. This includes views
        // filled by updateDurationAndTracks and setSeasonsCount.
        DimensionUtils.setVisibleIf(getParentalIcon(), getParentalIcon().drawable != null)
        DimensionUtils.setVisibleIf(audioIcon, audioIcon.drawable != null)
        val yearText = getYearText().text
        DimensionUtils.setVisibleIf(getYearText(), !(yearText == null || StringUtils2.isBlankText(yearText)))
        val countryText = getCountryText().text
        DimensionUtils.setVisibleIf(getCountryText(), !(countryText == null || StringUtils2.isBlankText(countryText)))
        val durationText = getDurationText().text
        DimensionUtils.setVisibleIf(getDurationText(), !(durationText == null || StringUtils2.isBlankText(durationText)))
        DimensionUtils.setVisibleIf(getHdIcon(), getHdIcon().drawable != null)
        val audiosText = getAudiosText().text
        DimensionUtils.setVisibleIf(getAudiosText(), !(audiosText == null || StringUtils2.isBlankText(audiosText)))
        val subtitlesText = getSubtitlesText().text
        DimensionUtils.setVisibleIf(getSubtitlesText(), !(subtitlesText == null || StringUtils2.isBlankText(subtitlesText)))
        val seasonsText = getSeasonsText().text
        DimensionUtils.setVisibleIf(getSeasonsText(), !(seasonsText == null || StringUtils2.isBlankText(seasonsText)))
        val genreText = getGenreText().text
        DimensionUtils.setVisibleIf(getGenreText(), !(genreText == null || StringUtils2.isBlankText(genreText)))
        // Off TV devices, the rating bar's visibility is left as it was.
        if (isTvDevice()) {
            DimensionUtils.setVisibleIf(getRatingBar(), getRatingBar().rating > 0)
        }
    }

    fun setSeasonsCount(seasons: List<*>) {
        // The plural form and the number both come from the list size. An empty list still
        // produces the zero-quantity string, which stays visible unless that string is blank.
        getSeasonsText().text = resources.getQuantityString(R.plurals.extended_info_details_number_of_seasons, seasons.size, seasons.size)
        val seasonsText = getSeasonsText().text
        DimensionUtils.setVisibleIf(getSeasonsText(), !(seasonsText == null || StringUtils2.isBlankText(seasonsText)))
    }

    fun updateDurationAndTracks(cd: ContentDelivery, duration: Int?) {
        // Duration is split as seconds: 5400 gives 1 hour and 30 minutes, with the minutes part
        // built on top of the hours text and a space between them. When both parts are 0, as with
        // 45, the minutes resource is used with 0. A null duration sets empty text.
        inflatedView.requireViewById<TextView>(R.id.durationText).text = duration?.let {
            val hours = duration/3600
            val minutes = (duration%3600)/60
            var res = ""
            if (hours > 0)
                res = StringBuilderUtils.appendString(context, R.string.extendedinfo_duration_h, StringBuilder("").append(hours))
            if (minutes > 0) {
                if (res != "") res += " "
                res = StringBuilderUtils.appendString(context, R.string.extendedinfo_duration_min, StringBuilder().append(res).append(minutes))
            }
            if (res == "")
                res = StringBuilderUtils.appendString(context, R.string.extendedinfo_duration_min, StringBuilder("0 "))
            res
        }.orEmpty()

        // Language texts are only written for deviceType 3 or 4, and on other types the views keep
        // whatever they held. A null list sets null text.
        if (AppContext.deviceType == 4 || AppContext.deviceType == 3) {
            getAudiosText().text = cd.audioLanguages?.formatLanguages()
            getSubtitlesText().text = cd.subtitles?.formatLanguages()
        }

        bindAudioIcon(audioIcon, cd)
        // The HD icon is set only for HD deliveries on deviceType 3 or 4, and this method never
        // clears it.
        if (cd.isHd) {
            if (AppContext.deviceType == 3 || AppContext.deviceType == 4) {
                getHdIcon().setImageResource(R.drawable.icon_hd)
            }
        }
    }

    /**
     * On TV devices, more than two languages collapse to a count such as x3. Otherwise the first
     * two are joined with spaces, and QAA in any letter case is replaced by the language_vo
     * string.
     */
    fun ArrayList<*>.formatLanguages(): String {
        val voAbbreviation = resources.getString(R.string.language_vo)
        return if (isTvDevice() && this.size > 2) {
            "x${this.size}"
        } else {
            this.joinToString(" ", limit = 2, truncated = "") {
                if (it.toString().equals("QAA", ignoreCase = true)) voAbbreviation else it.toString()
            }
        }
    }
}
