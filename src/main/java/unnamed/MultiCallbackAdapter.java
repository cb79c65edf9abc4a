/*
 * One adapter that implements many callback interfaces, where the int kind chosen at construction
 * picks the behaviour inside each method that switches on it. Methods without a switch act the
 * same for every kind, and some of them do nothing.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.Serializer;
import kotlin.jvm.internal.Intrinsics;
import android.os.SystemClock;

import com.pritanor.android.d.d$k;

import io.evdezo.hanselsdk.EvdezoDeepLinkListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

public final class MultiCallbackAdapter implements ValueConsumer, ValueMapper, TaskContinuation, io.sentry.d2, io.sentry.z0, io.sentry.util.a, io.sentry.a2, io.sentry.transport.g, io.sentry.util.b, EvdezoDeepLinkListener, EventListener {

    // a switch to choose a specific code path
    public final int kind;

    /**
     * The switches use kind 9 in apply; 12 and 13 in onFailure; 15 and 16 in i; and 18 and 21 to
     * 24 in accept. Other kinds take a default branch where one exists.
     */
    public MultiCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object f() {
        return null;
    }

    @Override
    public final void a(io.sentry.t3 event) {
    }

    @Override
    public final void accept(Object payloadHdr) {
        // Kinds with no case here make accept do nothing.
        switch (this.kind) {
            case 18:
                io.sentry.android.core.e0 state = (io.sentry.android.core.e0) payloadHdr;
                Charset charset = io.sentry.u1.i;
                // Kind 18 gives the state a new CountDownLatch with a count of one and sets two of
                // its boolean fields to false.
                state.d = new CountDownLatch(1);
                state.a = false;
                state.c = false;
                break;
            case 21:
                ((io.sentry.hints.j) payloadHdr).b(false);
                break;
            case 22:
                ((io.sentry.hints.g) payloadHdr).c(true);
                break;
            case 23:
                ((io.sentry.hints.g) payloadHdr).c(true);
                break;
            case 24:
                ((io.sentry.hints.j) payloadHdr).b(false);
                break;
        }

    }

    @Override
    public final Object apply(Object payloadHdr) {
        switch (this.kind) {
            // Kind 9 writes the payload as text into a StringWriter and returns it as UTF-8 bytes;
            // an IOException is swallowed, so the result holds whatever was written before it.
            case 9:
                JsonPayload payload = (JsonPayload) payloadHdr;
                Logs.instance.getClass();
                Serializer serializer = JsonEncoding.serializer;
                serializer.getClass();
                StringWriter w = new StringWriter();
                try {
                    serializer.serialize(payload, w);
                } catch (IOException e) {
                    ;
                }
                String s = w.toString();
                Charset utf8 = Charset.forName("UTF-8");
                return s.getBytes(utf8);
            default:
                // Every kind but 9 encodes a RequestPayload into an in-memory stream; an
                // IOException is swallowed here too, and the bytes written so far are returned.
                RequestPayload request = (RequestPayload) payloadHdr;
                request.getClass();
                // segment is here the encoder
                Segment encoder = Segments.encoder;
                encoder.getClass();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(request, stream);
                } catch (IOException e) {
                    ;
                }
                return stream.toByteArray();
        }
    }

    @Override
    public final void b(AppAlertDialog payloadHdr) {
        Intrinsics.s(payloadHdr);
    }

    @Override
    public final void c(Class type, Object value) {
    }

    @Override
    public final long e() {
        int startMarker = io.sentry.android.core.a.m;
        // Milliseconds since boot from SystemClock, not counting deep sleep.
        return SystemClock.uptimeMillis();
    }

    @Override
    public final void i(io.sentry.l0 logger) {
        switch (this.kind) {
            case 15:
                AppConfig config = ConfigManager.config;
                // If the config is null, StringBuilder appends the text "null" in place of the
                // base URL and the project id.
                StringBuilder sendStringRequest = new StringBuilder().append(config != null ? config.getBaseUrl() : null).append("/vplus/config/public/");
                AppConfig projectConfig = ConfigManager.config;
                logger.c(sendStringRequest.append(projectConfig != null ? projectConfig.getProjectId() : null).toString());
                Throwable err = new Throwable("HTTP request failed with status code: 500");
                // Kind 15 then passes a new Throwable with a fixed message to the captureException
                // call.
                io.sentry.j0 captureException = io.sentry.j2.a();
                captureException.M(err, new io.sentry.x());
                break;
            case 16:
                logger.clear();
                break;
            default:
                logger.o(new io.sentry.util.h(logger, 0));
                break;
        }
    }

    @Override
    public final void onFailure(Exception payloadHdr) {
        // Kinds 12 and 13 each pass the exception to their own handler, and every other kind
        // passes it to the default one.
        switch (this.kind) {
            case 12:
                com.pritanor.android.d.d.h(payloadHdr);
                break;
            case 13:
                com.pritanor.android.d.d.k(payloadHdr);
                break;
            default:
                d$k.b(payloadHdr);
                break;
        }
    }

    @Override
    public final void onLaunchUrl(String url) {
        EvdezoLogger logger = EvdezoLogger.INSTANCE;
        StringBuilder builder = new StringBuilder().append("EvdezoDeeplinkListener, deeplink:  ");
        String logEntry = builder.append(url).toString();
        // Logs the URL after a fixed prefix, at level 1 under the tag "Environments".
        Logger2.log(1, "Environments", logEntry);
    }

    @Override
    public final Object then(PendingTask task) {
        Object defaults = Defaults.INSTANCE;
        // Returns the boxed Integer 403 for any task.
        return 403;
    }
}
