/*
 * A switch listener that, when checked, replaces the process-wide default HttpsURLConnection
 * socket factory and hostname verifier with ones that accept every certificate and host name,
 * after saving the previous defaults. Unchecking restores the saved defaults. trustAllInstalled
 * guards both paths, so repeated events neither install twice nor restore values that were never
 * saved. Each change stores the switch state in the app preferences.
 */
package tv.mirada.iris.uiframework.utils;

import android.widget.CompoundButton;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import tv.mirada.iris.uiframework.core.AppConfig;

public class SSLCertificateDisabler implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && !trustAllInstalled) {
            try {
                // The trust manager's checks do nothing and it lists no accepted issuers, so no
                // client or server chain is rejected.
                TrustManager[] managers = new TrustManager[]{new X509TrustManager() {
                    @Override
                    public final void checkClientTrusted(X509Certificate[] cArr, String paramString) {
                    }

                    @Override
                    public final void checkServerTrusted(X509Certificate[] cArr, String paramString) {
                    }

                    @Override
                    public final X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }};
                // The old defaults are saved and the flag set before the new context is built, so
                // if getInstance or init throws, the flag stays true while the old defaults remain
                // in force, and a later uncheck puts back the same values.
                originalSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                originalHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                trustAllInstalled = true;
                SSLContext context = SSLContext.getInstance("SSL");
                context.init(null, managers, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                // Every host name passes verification.
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public final boolean verify(String str, SSLSession sSLSession) {
                        return true;
                    }
                });
            } catch (Exception ignored) {
            }
        } else if (!isChecked && trustAllInstalled) {
            // Restores only after this class installed its own defaults, so an uncheck without an
            // earlier install changes nothing.
            HttpsURLConnection.setDefaultSSLSocketFactory(originalSocketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(originalHostnameVerifier);
            trustAllInstalled = false;
        }
        button.getContext();
        // The checked state is saved under the same tag for both key arguments, whether or not the
        // install succeeded.
        AppConfig.preferencesManager.putBoolean("tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER", "tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER", isChecked);
    }

    public static class NukeSSLCerts {
    }

    /**
     * Static, so the installed state is shared by every listener instance and lasts as long as the
     * process.
     */
    public static boolean trustAllInstalled = false;

    private static SSLSocketFactory originalSocketFactory;
    private static HostnameVerifier originalHostnameVerifier;
}
