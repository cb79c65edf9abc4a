/*
 * Sends analytics payloads as fire-and-forget HTTP POST requests. Both methods wrap the data in a
 * one-key JSON object, "tracking" for send and the caller's label for sendCustom. Each then
 * launches a coroutine on the IO dispatcher that opens a connection, sets fixed headers plus the
 * device id, writes the JSON body and logs the outcome. Callers return at once, and results show
 * only in the log under the "trace_tracking" tag.
 */
package com.talletia.iptvclient.android.idmnc.utils

import android.os.Build
import android.util.Log
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object VPlusTracking {

    @Throws(JSONException::class)
    fun send(
        data: String,
        deviceID: String,
    ) {
        val json = JSONObject()
        json.put("tracking", data)

        // launch returns immediately, so send never waits for the network result or reports it to
        // its caller.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val url = URL("https://analytics-api.example/send")
                // The cast holds for an https URL because HttpsURLConnection extends
                // HttpURLConnection.
                val conn = url.openConnection() as HttpURLConnection

                conn.apply {
                    requestMethod = "POST"
                    addRequestProperty("Authorization", "YOUR_ANALYTICS_API_KEY")
                    addRequestProperty("AppVersion", "6.33.3")
                    // Build.VERSION.RELEASE is the device's user-visible Android version string.
                    addRequestProperty("OSVersion", Build.VERSION.RELEASE.toString())
                    addRequestProperty("BuildCode", "60166")
                    addRequestProperty("Platform", "android")
                    addRequestProperty("device-id", deviceID)
                    // addRequestProperty appends a value, while setRequestProperty replaces any
                    // existing one. On a fresh connection both leave a single value.
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Accept", "application/json")
                    doInput = true
                    // doOutput must be true before conn.outputStream is read, otherwise getting
                    // the stream throws.
                    doOutput = true
                }

                try {
                    // use closes the writer, and with it the connection's output stream, even if
                    // write throws. The writer encodes with the platform default charset.
                    OutputStreamWriter(conn.outputStream).use { writer ->
                        writer.write(json.toString())
                        writer.flush()
                    }

                    // Only status codes 200–204 count as success. Every other status, or any
                    // exception, is just logged, with no retry. The connection is always disconnected.
                    when (conn.responseCode) {
                        // Reading responseCode sends the request and blocks this IO thread until
                        // the server answers.
                        200, 201, 202, 203, 204 -> {
                            Log.d("trace_tracking", "success")
                        }
                        else -> {
                            Log.d("trace_tracking", "failed")
                        }
                    }
                } finally {
                    conn.disconnect()
                }
            } catch (e: Exception) {
                // Catches failures from URL parsing, connecting and writing, so no exception
                // escapes the coroutine. The message matches the non-2xx case, so the two cannot
                // be told apart in the log.
                Log.d("trace_tracking", "failed")
            }
        }
    }

    /**
     * Sends the same request as send, except the JSON key is the caller's label, so label "event"
     * with data "x" gives {"event":"x"}.
     */
    fun sendCustom(
        data: String,
        label: String,
        deviceID: String,
    ) {
        val json = JSONObject()
        json.put(label, data)

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val url = URL("https://analytics-api.example/send")
                val conn = url.openConnection() as HttpURLConnection

                conn.apply {
                    requestMethod = "POST"
                    addRequestProperty("Authorization", "YOUR_ANALYTICS_API_KEY")
                    addRequestProperty("AppVersion", "6.33.3")
                    addRequestProperty("OSVersion", Build.VERSION.RELEASE.toString())
                    addRequestProperty("BuildCode", "60166")
                    addRequestProperty("Platform", "android")
                    addRequestProperty("device-id", deviceID)
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Accept", "application/json")
                    doInput = true
                    doOutput = true
                }

                try {
                    OutputStreamWriter(conn.outputStream).use { writer ->
                        writer.write(json.toString())
                        writer.flush()
                    }

                    // Uses the same success rule as send: only status codes 200 to 204 are logged
                    // as success.
                    when (conn.responseCode) {
                        200, 201, 202, 203, 204 -> {
                            Log.d("trace_tracking", "success")
                        }
                        else -> {
                            Log.d("trace_tracking", "failed")
                        }
                    }
                } finally {
                    // Disconnects whether the write and status read succeed or throw.
                    conn.disconnect()
                }
            } catch (e: Exception) {
                Log.d("trace_tracking", "failed")
            }
        }
    }
}
