package com.talletia.iptvclient.android.idmnc.helpers

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the language the user chose for the app, and the small per-device flags and timestamps
 * stored beside it, in the default shared preferences. The language key is the one
 * Context.getLanguage() reads.
 */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    private const val CATCHUP_TV = "Locale.Helper.Catchup.Tv"
    private const val EPG_TV = "Locale.Helper.Epg.Tv"
    private const val LAST_UPDATE_TIME = "Locale.Helper.Last.Update.Time"
    private const val LAST_UPDATE_SPORT = "Locale.Helper.Last.Update.Sport"
    private const val LAST_UPDATE_EBOOK = "Locale.Helper.Last.Update.Ebook"

    /**
     * Wraps a base context so it carries the stored language (device language when none is
     * stored); used from attachBaseContext.
     */
    @JvmStatic
    fun onAttach(context: Context): Context {
        return setLocale(context, getLanguage(context))
    }

    /**
     * The stored language, or the device language when none was stored.
     */
    @JvmStatic
    fun getLanguage(context: Context?): String {
        if (context == null) return Locale.getDefault().language
        return context.getLanguage()
    }

    /**
     * Stores the language and applies it to the context's resources; returns the context to use.
     */
    @JvmStatic
    fun setLocale(context: Context?, language: String?): Context {
        requireNotNull(context)
        val lang = language ?: Locale.getDefault().language
        persist(context, lang)
        return updateResources(context, lang)
    }

    @JvmStatic
    fun getCatchupTv(context: Context?): Boolean =
        prefs(context).getBoolean(CATCHUP_TV, true)

    @JvmStatic
    fun setCatchupTv(context: Context?, value: Boolean) {
        prefs(context).edit().putBoolean(CATCHUP_TV, value).apply()
    }

    @JvmStatic
    fun getEpgTv(context: Context?): Boolean =
        prefs(context).getBoolean(EPG_TV, true)

    @JvmStatic
    fun setEpgTv(context: Context?, value: Boolean) {
        prefs(context).edit().putBoolean(EPG_TV, value).apply()
    }

    @JvmStatic
    fun getLastUpdateTime(context: Context?): String =
        prefs(context).getString(LAST_UPDATE_TIME, "").orEmpty()

    @JvmStatic
    fun setLastUpdateTime(context: Context?, lastUpdate: String?) {
        prefs(context).edit().putString(LAST_UPDATE_TIME, lastUpdate).apply()
    }

    @JvmStatic
    fun getLastUpdateSport(context: Context?): String =
        prefs(context).getString(LAST_UPDATE_SPORT, "").orEmpty()

    @JvmStatic
    fun setLastUpdateSport(context: Context?, lastUpdate: String?) {
        prefs(context).edit().putString(LAST_UPDATE_SPORT, lastUpdate).apply()
    }

    @JvmStatic
    fun getLastUpdateEbook(context: Context?): String =
        prefs(context).getString(LAST_UPDATE_EBOOK, "").orEmpty()

    @JvmStatic
    fun setLastUpdateEbook(context: Context?, lastUpdate: String?) {
        prefs(context).edit().putString(LAST_UPDATE_EBOOK, lastUpdate).apply()
    }

    private fun prefs(context: Context?) =
        PreferenceManager.getDefaultSharedPreferences(requireNotNull(context))

    private fun persist(context: Context, language: String) {
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).apply()
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration)
        } else {
            resources.updateConfiguration(configuration, resources.displayMetrics)
            context
        }
    }
}

/**
 * Function form of LocaleHelper.getLanguage, for the Kotlin callers that pass the context.
 */
fun getLanguage(context: Context): String = context.getLanguage()
