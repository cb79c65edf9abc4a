/*
 * Builds the Retrofit service and the request pieces used to upload logs and status. createService
 * configures OkHttp with 30-second timeouts and header-level logging. buildHeaders turns app state
 * into identifying headers. buildLogFilePart formats Log records as text lines, gzips and
 * Base64-encodes them into a "logFile" form part. buildStatusPart serialises the running flag and
 * end time as JSON into a "sondaAppStatus" part. These two parts fill the two @Part parameters of
 * SondaRequestRetrofitService.
 */
package tv.iris.logger.dataaccess;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import tv.iris.logger.SondaStatusProvider;
import tv.iris.logger.comms.SondaStatusDeviceDTO;
import tv.iris.logger.model.Log;
import tv.iris.logger.model.LogAppState;
import tv.iris.logger.model.Sonda;

public class SondaRequestDataAccess
{
    /**
     * Stays null when createService throws in the constructor, so callers must check it before
     * use.
     */
    public SondaRequestRetrofitService service;

    /**
     * Locale.US keeps digits and separators fixed whatever the device locale; times use the
     * default time zone.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss.SSS", Locale.US);

    public SondaRequestDataAccess(String serviceUrl) {
        // Any failure here, such as a base URL that Retrofit rejects, is only printed.
        try {
            service = createService(serviceUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static SondaRequestRetrofitService createService(String baseUrl) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS level logs request and response lines and headers but not bodies, so log
        // payloads stay out of the output.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.HEADERS);
        //Keep the auth token out of the logged headers
        httpLoggingInterceptor.redactHeader("Authorization");

        // Added as a network interceptor, so it sees the headers as actually sent on the wire.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(httpLoggingInterceptor)
                .build();

        // No converter factory is added, because the service only takes MultipartBody.Part and
        // returns Call<Void>, which Retrofit handles by itself.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();

        return retrofit.create(SondaRequestRetrofitService.class);
    }

    public static HashMap buildHeaders(LogAppState appState) {
        HashMap<String, String> headerMap = new HashMap<>();
        // Each value is copied as-is, and Authorization is the header redacted from the HTTP log.
        headerMap.put("Authorization", appState.authorization);
        headerMap.put("IRIS-HW-DEVICE-ID", appState.hardwareDeviceId);
        headerMap.put("IRIS-DEVICE-CLASS", appState.deviceClass);
        headerMap.put("IRIS-DEVICE-TYPE", appState.deviceType);
        headerMap.put("IRIS-APP-NAME", appState.appName);
        return headerMap;
    }

    public static MultipartBody.Part buildLogFilePart(ArrayList<Log> logLines) throws IOException {
        // Preallocates 500000 chars so large batches don't keep regrowing the buffer.
        StringBuilder buffer = new StringBuilder(500000);

        // Each line reads "<date> <hardwareId> <level>/<module>: <message>"; log.level must be
        // non-null.
        for(Log log : logLines) {
            buffer.append(dateFormat.format(log.date));
            buffer.append(" ");
            buffer.append(log.hardwareId);
            buffer.append(" ");
            buffer.append(log.level.shortName);
            buffer.append("/");
            buffer.append(log.module);
            buffer.append(": ");
            buffer.append(log.message);
            buffer.append(System.lineSeparator());
        }

        String logString = buffer.toString();

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        Writer outputStreamWriter = new OutputStreamWriter(gzipOutputStream, StandardCharsets.UTF_8);
        outputStreamWriter.write(logString);
        // Closing the writer flushes it and finishes the gzip stream, writing the trailer; reading
        // the bytes before this would give truncated data.
        outputStreamWriter.close();

        // Base64.DEFAULT inserts line breaks into the encoded text.
        String base64Log = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

        // A null filename sends the part as a plain form field; its text/plain content is Base64
        // of gzip data.
        return MultipartBody.Part.createFormData("logFile", null, RequestBody.create(MediaType.parse("text/plain"), base64Log));
    }

    public static MultipartBody.Part buildStatusPart(Sonda sonda, SondaStatusProvider statusProvider) {
        SondaStatusDeviceDTO deviceDTO = new SondaStatusDeviceDTO();
        // Active is sent as 1 or 0, not as a boolean.
        if(statusProvider.isRunning()) {
            deviceDTO.setActive(1);
        }
        else {
            deviceDTO.setActive(0);
        }
        deviceDTO.setEndTime(sonda.endTime);

        String json = new Gson().toJson(deviceDTO);

        return MultipartBody.Part.createFormData("sondaAppStatus", null, RequestBody.create(MediaType.parse("application/json"), json));
    }
}
