/*
 * Sets up the SDK inside initialize, in this order: the config store and a background config
 * fetch, a WebView loading the partner page, the app locale, and an optional analytics processor.
 * initializeOnce guards this with a lock and the last key that initialized successfully, so
 * repeated calls with an unchanged mncKey do nothing. loadConfig fetches the public config from
 * the properties' base URL and key.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SdkInitializer() {
    fun initialize(context: Context, sdkKey: String) {
        // 1. App Config
        AppState.appConfigStore = AppConfigStore(context)
        val repository = AppState.authRepository(context)
        val sdkScope = CoroutineScope(AppDispatchers.background)
        // The fetch is launched and not awaited, so initialize can return before it finishes, and
        // its failures do not reach initializeOnce's runCatching.
        sdkScope.launch {

            repository.fetchConfig(sdkKey)

        }

        // 2. Webview
        val webview = WebView(context)
        webview.settings.domStorageEnabled = true
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = WebViewClient()

        webview.loadUrl(
                "https://partner-portal.example/home?from=bss-android"
        )

        // 3. Locale
        val lang: String = AppContext.language
        // A language that matches no AppLanguage name is replaced by "en" before being stored.
        val validLanguage =
                AppLanguage.entries.firstOrNull { it.name == lang }?.name ?: "en"

        AppState.appConfigStore?.preferences()?.edit()?.putString("app_lang", validLanguage)?.apply()

        // falls back to "en" only when no config store is available
        val langCode = AppState.appConfigStore?.let {
            it.preferences().getString("app_lang", "") ?: ""
        } ?: "en"
        val config = Configuration()
        val locale = Locale(langCode)
        Locale.setDefault(locale)
        config.setLocale(locale)
        context.getResources().updateConfiguration(
                config,
                context.getResources().getDisplayMetrics()
        )

        // 4. Analytics
        val analyticsProcessor = ServiceRegistry.lookup("partner.analytics.processor")
        // The processor is replaced only when the lookup yields an AnalyticsProcessor; otherwise
        // the previous value stays.
        if (analyticsProcessor is AnalyticsProcessor) {
            AppState.analyticsProcessor = analyticsProcessor
        }
    }

    private var lastSdkKey: String? = null

    fun initializeOnce(context: Context) {

        synchronized(this) {

            val sdkKey =
                    mncKey

            // Work is skipped when the key equals the last one that initialized successfully, and
            // the lock stops concurrent callers from initializing twice for the same key.
            if (sdkKey != lastSdkKey) {

                runCatching {

                    initialize(context, sdkKey)

                }.onSuccess {

                    // The key is recorded only on success, so a call whose initialize threw is
                    // retried by the next initializeOnce.
                    lastSdkKey = sdkKey

                }

            }

        }

    }

    private val sdkProperties = SdkProperties()
    private val mncKey: String by sdkProperties
    private val mncWebviewBaseUrl: String by sdkProperties

    suspend fun loadConfig() =
            ServiceHolder2(ServiceConfig()).fetchPlayback(
                    "$mncWebviewBaseUrl/vplus/config/public/$mncKey"
            )
}
