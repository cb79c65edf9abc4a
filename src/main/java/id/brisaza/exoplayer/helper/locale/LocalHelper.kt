/*
 * Static helpers that keep player and analytics values in Android SharedPreferences, split across
 * two stores. The string values (banner poster and cluster names, custom dimension, event labels,
 * interstitial ad category and params) live in the app's default preferences. Each getter returns
 * "" when its key is unset, and each setter writes with apply. The data saver flag and the group,
 * track and renderer indexes live in the private "exo_player" file, reached through the shared
 * pref field that only the getters assign. A setter in that group writes only after one of those
 * getters has run; before that, pref is null and the write is skipped.
 */
package id.brisaza.exoplayer.helper.locale

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class LocalHelper {
    companion object {
        /**
         * Keys for the string values kept in the default shared preferences.
         */
        private const val BANNERPOSTER_NAME_ANALYTIC = "Locale.Helper.BannerPosterNameAnalytic"
        private const val CLUSTER_NAME_ANALYTIC = "Locale.Helper.ClusterNameAnalytic"
        private const val LIMITED_CUSTOM_DIMENSION = "Locale.Helper.CustomDimension"
        private const val LIMITED_EVENT_LABEL = "Locale.Helper.EventLabel"
        private const val CONTENT_EVENT_LABEL = "Locale.Helper.Content.EventLabel"
        private const val INTERTITIAL_ADS_CATEGORY = "Locale.Helper.CATEGORY"
        private const val INTERTITIAL_ADS_PARAMS = "Locale.Helper.PARAMS"

        /**
         * Name of the private file holding the data saver flag and the three index values.
         */
        private const val PREF_NAME = "exo_player"

        /**
         * Passed as the mode to getSharedPreferences; 0 is the value of Context.MODE_PRIVATE.
         */
        private const val PRIVATE_MODE = 0
        private const val IS_DATA_SAVER = "isDataSaver"
        private const val IS_CLICKED_FROM_LIST = "isClickedFromList"
        private const val GROUP_INDEX = "groupIndex"
        private const val TRACKING_INDEX = "trackingIndex"
        private const val RENDERER_INDEX = "rendererIndex"

        /**
         * Assigned by every getter of the private-file group and read by its setters; editor is
         * replaced on each set call.
         */
        private var pref: SharedPreferences? = null
        private var editor: SharedPreferences.Editor? = null


        /**
         * Returns "" when no cluster name was stored; AnalyticsPlayerListener sends this value as
         * the last video attribute.
         */
        fun getClusterNameMNCAnalytic(context: Context?): String? {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(CLUSTER_NAME_ANALYTIC, "")
        }

        fun setClusterNameMNCAnalytic(context: Context?, clusterName: String?) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putString(CLUSTER_NAME_ANALYTIC, clusterName)

            // apply updates memory at once and writes to disk in the background, so a following
            // get already sees the new value.
            editor.apply()
        }

        fun getCustomDimension(context: Context?): String? {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(LIMITED_CUSTOM_DIMENSION, "")

        }

        fun setCustomDimension(context: Context?, customDimension: String?) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putString(LIMITED_CUSTOM_DIMENSION, customDimension)

            editor.apply()
        }

        fun getEventLabel(context: Context?): String? {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(LIMITED_EVENT_LABEL, "")
        }

        fun setEventLabel(context: Context?, eventLabel: String?) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putString(LIMITED_EVENT_LABEL, eventLabel)

            editor.apply()
        }

        fun getContentEventLabel(context: Context?): String? {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(CONTENT_EVENT_LABEL, "")

        }

        fun setContentEventLabel(context: Context?, eventLabel: String?) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putString(CONTENT_EVENT_LABEL, eventLabel)

            editor.apply()
        }

        /**
         * Read by AnalyticsPlayerListener.onLoad as the seventh video attribute, giving "" if
         * unset.
         */
        fun getBannerPosterMNCAnalytic(context: Context?): String? {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(BANNERPOSTER_NAME_ANALYTIC, "")
        }

        fun setBannerPosterMNCAnalytic(context: Context?, bannerPosterName: String?) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putString(BANNERPOSTER_NAME_ANALYTIC, bannerPosterName)

            editor.apply()
        }

        fun getIntertitialCategory(context: Context?): String? {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(INTERTITIAL_ADS_CATEGORY, "")
        }

        /**
         * Unlike the other string setters, this one takes a non-null category.
         */
        fun setIntertitialCategory(context: Context?, category: String) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putString(INTERTITIAL_ADS_CATEGORY, category)

            editor.apply()
        }

        fun getIntertitialParams(context: Context?): String? {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(INTERTITIAL_ADS_PARAMS, "")
        }

        fun setIntertitialParams(context: Context?, params: String?) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preference.edit()
            editor.putString(INTERTITIAL_ADS_PARAMS, params)

            editor.apply()
        }

        /**
         * Assigns pref as a side effect, which lets setDataSaver write later. Since pref was just
         * set, the result is false or the stored flag, though the declared type stays Boolean?.
         */
        fun isDataSaver(context: Context): Boolean? {
            pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return pref?.getBoolean(IS_DATA_SAVER, false)
        }

        /**
         * Uses the pref set by the most recent getter. commit writes synchronously on the calling
         * thread, and its Boolean result is discarded.
         */
        fun setDataSaver(dataSaver: Boolean) {
            editor = pref?.edit()
            editor?.putBoolean(IS_DATA_SAVER, dataSaver)
            editor?.commit()
        }

        /**
         * Falls back to 0 when GROUP_INDEX was never stored.
         */
        fun getGroupIndex(context: Context): Int {
            pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return pref?.getInt(GROUP_INDEX, 0) ?: 0
        }

        /**
         * Follows the same ordering rule as setDataSaver: it needs an earlier call to
         * getGroupIndex, getTrackIndex, getRendererIndex or isDataSaver, since all four point pref
         * at the same file.
         */
        fun setGroupIndex(groupIndex: Int) {
            editor = pref?.edit()
            editor?.putInt(GROUP_INDEX, groupIndex)
            editor?.commit()
        }

        fun getTrackIndex(context: Context): Int {
            pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return pref?.getInt(TRACKING_INDEX, 0) ?: 0
        }

        fun setTrackIndex(trackIndex: Int) {
            editor = pref?.edit()
            editor?.putInt(TRACKING_INDEX, trackIndex)
            editor?.commit()
        }

        /**
         * Points pref at the private file again, then returns 0 when RENDERER_INDEX is unset.
         */
        fun getRendererIndex(context: Context): Int {
            pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return pref?.getInt(RENDERER_INDEX, 0) ?: 0
        }

        fun setRendererIndex(rendererIndex: Int) {
            editor = pref?.edit()
            editor?.putInt(RENDERER_INDEX, rendererIndex)
            editor?.commit()
        }
    }
}
