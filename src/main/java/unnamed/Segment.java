/*
 * Segment is a general holder of three untyped slots and a kind tag, and each constructor fills
 * the slots for one job. The jobs include AES-CMAC tagging, HTTP GET requests with query and
 * header maps, an AWS Kinesis record writer, building and posting a Firebase push notification,
 * starting playback through background tasks, and checked builders for crash-report values. Every
 * method casts the slots to the types its matching constructor stored, and no method other than
 * toString reads kind, so a method called on an instance built by the wrong constructor fails with
 * a ClassCastException. Some jobs need calls in order: for HTTP, build with the resource and query
 * map, add headers through putHeader or applyHeaders, then call fetch and pass the result to
 * parseResponse.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.BackgroundTask;
import tv.mirada.iris.android.androidinterface.model.ParentalRating;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Recording;
import androidx.compose.ui.text.TextStyle;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.kinesis.AmazonKinesisClient;
import com.amazonaws.services.kinesis.model.PutRecordRequest;
import com.google.firebase.encoders.EncodingException;

import io.sentry.SpanId;
import io.sentry.protocol.SentryId;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import tv.mirada.iris.android.cast.ChromecastHelper;

public final class Segment implements CipherOperation, ResponseTypeAdapter, PayloadWriter, TaskContinuation {
    /**
     * The three slots hold whatever the chosen constructor stores; their meaning changes per kind,
     * so read the constructor before changing any method that casts them.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /**
     * Role tag set once through Segment(int) by every constructor; among the methods shown only
     * toString branches on it, for kind 28.
     */
    public int kind;

    public Segment(int type) {
        kind = type;
    }

    /**
     * Takes the third slot value first, so the order of arguments differs from the next
     * constructor even though both fill the same slots.
     */
    public Segment(int type, Object third, Object first, Object second) {
        this(type);
        this.tertiary = third;
        this.primary = first;
        this.secondary = second;
    }

    public Segment(Object first, Object second, Object third, int type) {
        this(type);
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Kind 24: isAvailable reads the flags from primary, and filterChannels reads the flow builder
     * from secondary and the optional playback holder from tertiary.
     */
    public Segment(FeatureFlags sessionType, ContentStateFlowBuilder accessChecker, PlaybackHolder resolverConfig) {
        this(24);

        this.primary = sessionType;
        this.secondary = accessChecker;
        this.tertiary = resolverConfig;
    }

    /**
     * Kind 29, storing the flags, the dialog manager and the set of schedule ids.
     */
    public Segment(FeatureFlags sessionType, AppSupport dialogManager, Set scheduleIds) {
        this(29);

        this.primary = sessionType;
        this.secondary = dialogManager;
        this.tertiary = scheduleIds;
    }

    /**
     * Kind 27: tertiary starts as the first rating of the list, or null when the list is empty;
     * findRating later searches primary.
     */
    public Segment(List ratings, ParentalRating initialRating) {
        this(27);

        this.primary = ratings;
        this.secondary = initialRating;
        this.tertiary = (ParentalRating) CollectionUtils.firstOrNull((List) ratings);
    }

    /**
     * Kind 17: primary is fixed to the properties file name "sentry.properties", and secondary
     * holds the loader as resolved by ClassLoaders.resolve.
     */
    public Segment(ClassLoader loader, LoaderLogger logger) {
        this(17);
        this.primary = "sentry.properties";
        this.secondary = ClassLoaders.resolve(loader);
        this.tertiary = logger;
    }

    /**
     * Uses the loader that loaded Segment itself.
     */
    public Segment(LoaderLogger logger) {
        this(Segment.class.getClassLoader(), logger);
    }

    /**
     * Kind 16 with no data; the next constructor is the same but keeps a byte array in secondary.
     */
    public Segment(io.sentry.android.core.w w) {
        this(16);
        this.primary = w;
        this.secondary = null;
        this.tertiary = null;
    }

    public Segment(io.sentry.android.core.w w, byte[] data) {
        this(16);
        this.primary = w;
        this.secondary = data;
        this.tertiary = null;
    }

    /**
     * Kind 9: a null url is rejected before any slot is set, and tertiary always gets the shared
     * SdkLogger instance.
     */
    public Segment(String url, ObjectFactory converterFactory) {
        this(9);
        SdkLogger g = SdkLogger.instance;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }

        this.tertiary = g;
        this.secondary = converterFactory;
        this.primary = url;
    }

    /**
     * Swaps the argument order and delegates, so both forms run the same null check.
     */
    public Segment(ObjectFactory converterFactory, String url) {
        this(url, converterFactory);
    }

    /**
     * Kind 26: the Kinesis client is built from static credentials and given its region here, so
     * putRecord only needs the stream name in secondary and the partition key in tertiary.
     */
    public Segment(String accessKey, String secretKey, String streamName, String partitionKey, Regions regions) {
        this(26);
        AmazonWebServiceClient client = new AmazonKinesisClient(new BasicAWSCredentials(accessKey, secretKey));
        this.primary = client;
        client.setRegion(Region.getRegion(regions));
        this.secondary = streamName;
        this.tertiary = partitionKey;
    }

    /**
     * The int argument is ignored.
     */
    public Segment(ContextHolder applicationInfo, int unused) {
        this(applicationInfo);
    }

    /**
     * Kind 3: detects the app framework in a fixed order, a Unity version string resource first
     * and then a Flutter asset file; primary gets the framework name and secondary the version,
     * which is known only for Unity, and both stay null when neither is found.
     */
    public Segment(ContextHolder applicationInfo) {
        this(3);
        this.tertiary = applicationInfo;
        // A resource id of 0 means the string resource does not exist.
        int unityVersionId =
                ProfileMapper.getResourceIdentifier(
                        (Context) applicationInfo.context, "com.google.firebase.crashlytics.unity_version", "string");
        if (unityVersionId != 0) {
            this.primary = "Unity";
            this.secondary = ((Context) applicationInfo.context).getResources().getString(unityVersionId);
        } else if (Segment.isFlutterAssetFilePresent((Context) applicationInfo.context)) {
            this.primary = "Flutter";
            this.secondary = null;
        } else {
            this.primary = null;
            this.secondary = null;
        }
    }

    /**
     * Presence is tested by opening the asset; an IOException counts as absent, and a null asset
     * manager returns false before any open is tried.
     */
    private static boolean isFlutterAssetFilePresent(Context context) {
        if (context.getAssets() == null) {
            return false;
        }
        try {
            InputStream inStream = context.getAssets().open("flutter_assets/NOTICES.Z");
            if (inStream != null) {
                inStream.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Kind 2: a MeasurementListener bound to this instance is created, kept in tertiary and
     * registered on the SDK during construction.
     */
    public Segment(MeasurementConnector analytics, ContextHolder contextHolder) {
        this(2);

        this.primary = contextHolder;
        this.secondary = analytics;
        MeasurementListener listener =
                new MeasurementListener(
                        this,
                        1);

        this.tertiary = listener;
        analytics.sdk.zzC(listener);
    }

    /**
     * Kind 19, holding an argument range, the per-parameter methods and a default method.
     */
    public Segment(
            ArgumentRange argumentRange,
            Method[] paramArgsMethods,
            Method defaultArgsMethod) {
        this(19);
        this.primary = argumentRange;
        this.secondary = paramArgsMethods;
        this.tertiary = defaultArgsMethod;
    }

    /**
     * Kind 20; tertiary may hold another Segment as the enclosing container.
     */
    public Segment(
            TypeClassifier classifierDescriptor, List arguments, Segment container) {
        this(20);

        this.primary = classifierDescriptor;
        this.secondary = arguments;
        this.tertiary = container;
    }

    /**
     * Kind 21; tertiary starts as an empty ConcurrentHashMap.
     */
    public Segment(TypeResolver resolver, TypeProjectionMode projectionKind) {
        this(21);

        this.primary = resolver;
        this.secondary = projectionKind;
        this.tertiary = new ConcurrentHashMap();
    }

    /**
     * Kind 0; primary is a new ConcurrentHashMap used as a cache, such as the one lookupCached
     * reads, and tertiary keeps the raw type.
     */
    public Segment(Class rawType) {
        this(0);

        this.primary = new ConcurrentHashMap<>();
        this.tertiary = rawType;
    }

    /**
     * Kind 10: builds a request Bundle holding the API key and a nested "parameters" bundle;
     * tertiary keeps that nested bundle so values can be added to it later.
     */
    public Segment(AppInstance firebaseApp) {
        this(10);

        this.primary = firebaseApp;
        Bundle request = new Bundle();
        this.secondary = request;
        AppCore b = firebaseApp.core;
        // The app core is checked for deletion before its options are read, so a deleted app
        // throws here instead of yielding a stale key.
        b.checkNotDeleted();
        request.putString("apiKey", b.options.apiKey);
        Bundle bundle = new Bundle();
        this.tertiary = bundle;
        request.putBundle("parameters", bundle);
    }

    /**
     * Kind 8, the shape fetch expects: primary is the base URL, secondary the query map (as from
     * buildQueryParams) and tertiary a header map that starts empty and is filled by putHeader.
     */
    public Segment(String resource, HashMap output) {
        this(8);

        this.primary = resource;
        this.secondary = output;
        this.tertiary = new HashMap<>();
    }

    /**
     * Kind 1, AES-CMAC: primary is the AES key, and secondary and tertiary are the two subkeys
     * used by transform for complete and padded last blocks.
     */
    public Segment(byte[] secret)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this(1);
        // The key length is checked before any cipher is created, so a bad length fails without
        // touching the crypto provider.
        AesKeyCheck.validateKeySize(secret.length);

        this.primary = new SecretKeySpec(secret, "AES");
        Cipher cipher = (Cipher) CryptoEngineFactory.CIPHER.getInstance("AES/ECB/NoPadding");

        cipher.init(1, (SecretKey) this.primary);
        // CMAC subkeys derived from the encrypted zero block
        byte[] subKey1 = Helpers.doubleBlock(cipher.doFinal(new byte[16]));
        this.secondary = subKey1;
        // The second subkey is the doubling of the first, so K2 = dbl(dbl(E(K, 0^128))).
        this.tertiary = Helpers.doubleBlock(subKey1);
    }

    /**
     * Kind 14, the shape handleNotification expects: primary runs the image download, secondary is
     * the context and tertiary holds the push message fields.
     */
    public Segment(Context applicationContext, PushParams messageParams, ExecutorService executorService) {
        this(14);

        this.primary = executorService;
        this.secondary = applicationContext;
        this.tertiary = messageParams;
    }

    /**
     * True when a session is active, or else when the flags in primary are enabled; the session
     * check comes first, so the flags are only read when no session exists.
     */
    public static final boolean isAvailable(Segment segment) {
        return ((SessionService) ServiceLocator.sessions).activeSession() != null
                || ((FeatureFlags) segment.primary).isEnabled();
    }

    /**
     * A menu entry with no target never matches; otherwise both the type must be APP and the
     * target id must equal the page's enum name.
     */
    public static final boolean isAppTarget(Segment segment, MenuEntry entry, AppPage page) {
        EntryTarget target = entry.target;
        return (target != null ? target.type : null) == TargetType.APP
                && Intrinsics.areEqual(target != null ? target.id : null, page.name());
    }

    /**
     * Each header goes through putHeader, so a null request value leaves that header out instead
     * of storing null; the client type, version and Accept values are constants and are always
     * added.
     */
    public static void applyHeaders(Segment segment, CrashlyticsRequest request) {
        putHeader(segment, "X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);
        putHeader(segment, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(segment, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.7");
        putHeader(segment, "Accept", "application/json");
        putHeader(segment, "X-CRASHLYTICS-DEVICE-MODEL", request.deviceModel);
        putHeader(segment, "X-CRASHLYTICS-OS-BUILD-VERSION", (String) request.osBuildVersion);
        putHeader(segment, "X-CRASHLYTICS-OS-DISPLAY-VERSION", (String) request.osDisplayVersion);
        putHeader(segment, "X-CRASHLYTICS-INSTALLATION-ID",
                ((InstallIdManager) (InstallIdSource) request.installIdSource).fetchInstallId());
    }

    /**
     * Writes into the header map in tertiary, which exists only on instances built by the kind-8
     * constructor.
     */
    public static void putHeader(Segment segment, String name, String value) {
        if (value != null) {
            ((Map) segment.tertiary).put(name, value);
        }
    }

    /**
     * The source is written as a decimal string, for example 4 becomes "4"; the instance entry is
     * left out when the id is null or empty.
     */
    public static HashMap buildQueryParams(CrashlyticsRequest request) {
        HashMap map = new HashMap<>();
        map.put("build_version", (String) request.buildVersion);
        map.put("display_version", (String) request.displayVersion);
        map.put("source", Integer.toString(request.source));
        String instanceId = (String) request.instanceId;
        if (!TextUtils.isEmpty(instanceId)) {
            map.put("instance", instanceId);
        }
        return map;
    }

    /**
     * Returns the first entry that the EntryMatcher built from the type and key accepts, in list
     * order, or null when none does.
     */
    public static CatalogEntry findEntry(Catalog catalog, String key, EntryType type) {
        return (CatalogEntry) ((CatalogImpl) catalog).entries.stream().filter(new EntryMatcher(type, key)).findFirst()
                .orElse(null);
    }

    @Override
    public final Type getType() {
        return (Type) this.primary;
    }

    /**
     * With no executor in secondary the call is returned unwrapped; otherwise it is wrapped so its
     * work is bound to that executor.
     */
    @Override
    public final Object adapt(RemoteCall call) {
        Executor executor = (Executor) this.secondary;
        return executor == null ? call : new ExecutorBoundCall(executor, call);
    }

    /**
     * Computes an AES-CMAC tag over input and truncates it to outputLength bytes; the subkeys come
     * from the kind-1 constructor.
     */
    @Override
    public final byte[] transform(int outputLength, byte[] input)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        boolean z = false;
        // Sixteen bytes is one AES block, the longest tag possible; larger requests are rejected
        // before any encryption.
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        Cipher cipher = (Cipher) CryptoEngineFactory.CIPHER.getInstance("AES/ECB/NoPadding");

        cipher.init(1, (SecretKey) this.primary);
        // Number of blocks, with at least one so empty input still gets a padded block: 20 bytes
        // gives ceil(20/16) = 2, 32 bytes gives 2, and 0 bytes gives 1.
        int n = Math.max(1, (int) Math.ceil(((double) input.length) / ((double) 16)));
        byte[] tEnd;
        if (n * 16 == input.length) {
            z = true;
        }

        if (z) { // complete last block -> xor with subKey1
            byte[] subKey1 = (byte[]) this.secondary;

            // Full last block: bytes from (n-1)*16 of input are XORed with subkey 1, for example
            // bytes 16 to 31 of a 32-byte input.
            tEnd = ByteOps.xorRange((n - 1) * 16, input, 0, subKey1, 16);
        } else { // incomplete last block -> add padding; xor with subKey2
            byte[] subKey2 = (byte[]) this.tertiary;
            // For 20 bytes of input this takes bytes 16 to 19, a four-byte tail.
            byte[] end = Arrays.copyOfRange(input, (n - 1) * 16, input.length);
            if (end.length >= 16) {
                throw new IllegalArgumentException("x must be smaller than a block.");
            }
            byte[] padding = Arrays.copyOf(end, 16);
            // Padding is a single 0x80 byte right after the tail with zeros after it, so a
            // four-byte tail puts 0x80 at index 4; empty input becomes 0x80 followed by fifteen
            // zeros.
            padding[end.length] = -128;

            tEnd = ByteOps.xorBytes(padding, subKey2);
        }
        byte[] t = new byte[16];
        // CBC chain over every block except the last: each step XORs block i into the running
        // value and encrypts it, starting from sixteen zero bytes.
        for (int i = 0; i < n - 1; i++) {
            t = cipher.doFinal(ByteOps.xorRange(0, t, i * 16, input, 16));
        }

        // The prepared last block is XORed with the chain value and encrypted once more; the
        // result is cut to outputLength, so 8 yields the first eight bytes of the tag.
        return Arrays.copyOf(cipher.doFinal(ByteOps.xorBytes(tEnd, t)), outputLength);
    }

    /**
     * Reads contentLength bytes into the array in primary at the offset kept in secondary[0] and
     * then moves that offset forward, so repeated writes append one after another; the stream is
     * closed even when the read fails.
     */
    @Override
    public final void write(ContentSource in, int contentLength) throws IOException {
        try {
            in.read((byte[]) this.primary, ((int[]) this.secondary)[0], contentLength);
            ((int[]) this.secondary)[0] += contentLength;
        } finally {
            in.close();
        }
    }

    /**
     * Only the expiration timestamp in secondary is required; the token string and status may be
     * null.
     */
    public final AuthTokenInfo buildTokenInfo() {
        String str = "";
        if (this.secondary == null) {
            str = " tokenExpirationTimestamp";
        }
        if (str.isEmpty()) {
            return new AuthTokenInfo(
                    (String) this.primary,
                    (Long) this.secondary,
                    (TokenStatus) this.tertiary);
        }
        throw new IllegalStateException(
                "Missing required properties:".concat(str));
    }

    /**
     * Missing names are collected before throwing, so with both name and address unset the message
     * reads "Missing required properties: name address".
     */
    public final SignalData buildFrameInfo() {
        String str = "";
        if (this.primary == null) {
            str = " name";
        }
        if (this.secondary == null) {
            str = str.concat(" code");
        }
        if (this.tertiary == null) {
            str = StringUtils3.concat(str, " address");
        }
        if (str.isEmpty()) {
            return new SignalData(
                    (String) this.primary, (String) this.secondary, (Long) this.tertiary);
        }
        throw new IllegalStateException(
                "Missing required properties:".concat(str));
    }

    /**
     * Same check as buildFrameInfo for a thread's name, importance and frame list.
     */
    public final ThreadData buildThreadInfo() {
        String str = "";
        if (this.primary == null) {
            str = " name";
        }
        if (this.secondary == null) {
            str = str.concat(" importance");
        }
        if (this.tertiary == null) {
            str = StringUtils3.concat(str, " frames");
        }
        if (str.isEmpty()) {
            return new ThreadData(
                    (String) this.primary,
                    (Integer) this.secondary,
                    (FrameList) this.tertiary);
        }
        throw new IllegalStateException(
                "Missing required properties:".concat(str));
    }

    /**
     * Null settings give an already finished task with no value; otherwise logging the app
     * exception events and sending the reports run as two tasks combined into one.
     */
    @Override
    public final PendingTask prepareRequest(Object res) {
        String str = null;
        AppSettings settings = (AppSettings) res;
        if (settings == null) {
            return DialogUtils.createCompletedTask(null);
        }
        ArrayList arrayList = new ArrayList();
        CrashTaskContext taskContext = (CrashTaskContext) this.tertiary;
        Executor executor = (Executor) this.primary;
        arrayList.add(CrashController.logAppExceptionEvents(taskContext.controller));
        ReportUploader uploader = taskContext.controller.reportUploader;
        // The session id in secondary goes to the uploader only when the task context asks for it,
        // and null is passed otherwise.
        if (taskContext.includeSessionId) {
            str = (String) this.secondary;
        }
        arrayList.add(uploader.sendReports(str, executor));
        return DialogUtils.combineTasks((List) arrayList);
    }

    /**
     * Performs a GET on the base URL plus the query map, with ten-second connect and read timeouts
     * and every header from tertiary, and returns the status code with the body text.
     */
    public final HttpResult fetch() throws IOException {
        InputStream content = null;
        HttpsURLConnection httpsURLConnection = null;
        try {
            URL url = new URL(appendQuery((String) this.primary, (Map) this.secondary));
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.tertiary).entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            int responseCode = httpsURLConnection.getResponseCode();
            // For error status codes HttpURLConnection throws an IOException here, so such
            // responses reach the caller as an exception, not as an HttpResult.
            content = httpsURLConnection.getInputStream();
            String str = null;
            if (content != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content, "UTF-8"));
                // The body is read as UTF-8 in chunks of up to 8192 characters until end of
                // stream.
                char[] charBuffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(charBuffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(charBuffer, 0, read);
                }
                str = sb.toString();
            }
            return new HttpResult(responseCode, str);
        } finally {
            if (content != null) {
                content.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * Builds key=value pairs joined by "&", with values URL-encoded as UTF-8 and a null value
     * giving an empty value; keys are not encoded, and the map must hold at least one entry
     * because the first is read before hasNext is checked.
     */
    public static String appendQuery(String str, Map params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        Map.Entry next = (Map.Entry) it.next();
        sb.append((String) next.getKey());
        sb.append("=");
        sb.append(next.getValue() != null ? URLEncoder.encode((String) next.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry next2 = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) next2.getKey());
            sb.append("=");
            sb.append(next2.getValue() != null ? URLEncoder.encode((String) next2.getValue(), "UTF-8") : "");
        }
        String sb2 = sb.toString();
        return sb2.isEmpty() ? str : str.contains("?") ? StringUtils3.concat(str, !str.endsWith("&") ? "&".concat(sb2) : sb2) : EnumUtils.concat(str, "?", sb2);
    }

    /**
     * Looks up the encoder for the object's exact runtime class in primary; subclasses do not
     * match a parent's encoder, a missing encoder throws EncodingException, and a null object
     * writes nothing.
     */
    public final void encode(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Map map = (Map) this.primary;
        Map map2 = (Map) this.secondary;
        ProtoEncodingContext encodingContext =
                new ProtoEncodingContext(byteArrayOutputStream, map, map2, (MessageEncoder) this.tertiary);

        if (obj != null) {
            EncoderBase encoder = (MessageEncoder) map.get(obj.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + String.valueOf(obj.getClass()));
            }
            encoder.encode(obj, encodingContext);
        }
    }

    /**
     * Chains five filtering stages, each using a SectionPredicate on this instance with a stage
     * index from 0 to 4; sections pass through the stages in order and the result is collected
     * into a list at the end.
     */
    public final List transformSections(List sections) {
        Intrinsics.checkNotNullParameter(sections, "sections");
        ItemSequence sequence = CollectionUtils.asSequence((Iterable) sections);
        SectionPredicate d23 =
                new SectionPredicate(this, 0);

        FilteredSequence i23 = new FilteredSequence(sequence, false, d23);
        SectionPredicate d232 =
                new SectionPredicate(this, 1);

        FilteredSequence i232 = new FilteredSequence(i23, false, d232);
        SectionPredicate d233 =
                new SectionPredicate(this, 2);

        FilteredSequence i233 = new FilteredSequence(i232, false, d233);
        SectionPredicate d234 =
                new SectionPredicate(this, 3);

        FilteredSequence i234 = new FilteredSequence(i233, false, d234);
        SectionPredicate d235 =
                new SectionPredicate(this, 4);

        return SequenceUtils.toList(new FilteredSequence(i234, false, d235));
    }

    /**
     * Any stored copy of the content is deleted first, so playback with split index 4 streams the
     * item instead of playing a local file.
     */
    public final void playWithoutDownload(ContentItem contentItem, String contentId, Bookmark bookmark) {
        DownloadStore store = AppServices.downloadStore;
        DownloadRecord record = store.findByContentId(contentId);
        // a stored copy is dropped before streaming the item
        if (record != null) {
            store.delete(record.id);
        }
        startCastPlayer(null, 4, contentItem, null, null, null, false, bookmark, null, contentId, false);
    }

    /**
     * Returns false only when the item cannot be played; otherwise it starts playback, either
     * through an asset load task or through startCastPlayer, and returns true.
     */
    public final boolean tryPlay(MediaItem media, AssetSelection selection, Bookmark bookmark, Bookmark licenseBookmark,
            String userSessionId, boolean isDeepLink) {
        PlaybackHolder holder = PlaybackModule.holder();
        boolean playable = false;
        if (Helpers.isPlayable(media) && holder.canPlay(media)) {
            String contentId = media.info.contentId;
            // A complete download wins over every other source, and an item without a content id
            // is never treated as downloaded.
            DownloadRecord record = contentId != null ? AppServices.downloadStore.findByContentId(contentId) : null;
            boolean downloaded = record != null && AppServices.downloadStore.isComplete(record.id);
            Playable target;
            if (downloaded) {
                target = ActionBuilder.fromDownload(record);
            } else if ((Object) media instanceof Event) {
                Event delivery = (Event) (Object) media;
                // An Event is refused only when it is live or timeshifted and its current program
                // carries a restriction; in every other case a live playable is built.
                target = !delivery.isLive() && !delivery.isTimeshift() || delivery.currentProgram() == null
                        || delivery.currentProgram().restriction == null ? ActionBuilder.forLive(delivery) : null;
            } else {
                target = ActionBuilder.forContent(media);
            }
            playable = target != null;
        }
        if (!playable) {
            return false;
        }
        MediaAsset asset = null;
        if (selection != null) {
            asset = selection.asset;
        }
        // Without an asset from the selection, the first asset of the item is used, if it has any
        // assets.
        if (asset == null && media != null && !media.assets.isEmpty()) {
            asset = (MediaAsset) media.assets.get(0);
        }
        boolean started = false;
        // The asset task runs only for an asset with a URL that the resolver can map; everything
        // else falls back to startCastPlayer with split index 4.
        if (asset != null && asset.url != null) {
            ResolvedAsset resolved = ((AssetResolver) ServiceLocator.assetResolver).resolve(asset);
            if (resolved != null) {
                PlayRequest request = new PlayRequest(this, media, bookmark, licenseBookmark, userSessionId, isDeepLink);
                new AssetLoadTask(request, resolved).execute(new Void[0]);
                started = true;
            }
        }
        if (!started) {
            startCastPlayer(null, 4, media, bookmark, null, null, false, licenseBookmark, null, userSessionId, isDeepLink);
        }
        return true;
    }

    /**
     * The stream name is set first, but the size check runs before any data is attached; a record
     * over 1,000,000 bytes throws InvalidParameterException and nothing is sent.
     */
    public final void putRecord(byte[] data) {
        PutRecordRequest request = new PutRecordRequest();
        request.setStreamName((String) this.secondary);
        if (data.length > 1000000) {
            throw new InvalidParameterException("Input parameter exceeds max size (1000000 bytes)");
        }
        request.setData(ByteBuffer.wrap(data));
        request.setPartitionKey((String) this.tertiary);
        ((AmazonKinesisClient) this.primary).putRecord(request);
    }

    /**
     * Starts the total-time timer mark and then runs a redeem task in the background, whose action
     * starts playback; the Fragment, router and delivery listener come from the three slots.
     */
    public final void startCastPlayer(Recording vodRowId, int splitIndex, ContentItem contentItem, Bookmark bookmark, Runnable callback, Runnable castCallback, boolean resume, Bookmark licenseBookmark, String openedLocation, String userSessionId, boolean isDeepLink) {
        Analytics2.getInstance().markTimer("totalTime", false);

        // With no bookmark the list is an empty mutable list of capacity 1; with a bookmark it is
        // a one-element immutable list.
        List bookmarks = (bookmark == null)
                ? new ArrayList(1)
                : Collections.singletonList(bookmark);

        // A delivery request is built only when no bookmark is given; with a bookmark the redeem
        // task gets null and works from the bookmark list alone.
        DeliveryRequest request = (bookmark == null)
                ? new DeliveryRequest(vodRowId, contentItem, bookmarks, licenseBookmark)
                : null;

        RedeemTask redeem = new RedeemTask(request, bookmarks, false);
        BackgroundTask backgroundTask = new BackgroundTask(redeem);
        backgroundTask.onFinish = (callback);

        // A dialog is created for when the task finishes only when no callback is given, so a
        // caller's callback replaces the dialog.
        AppAlertDialog showVodDialogOnFinish =
                callback == null
                        ? CoreUtils.createDialog((Fragment) this.primary)
                        : null;

        StartPlaybackAction action = new StartPlaybackAction(splitIndex, this, (ActionRouter) this.secondary, contentItem, vodRowId, bookmarks, callback, castCallback, showVodDialogOnFinish, resume, (Fragment) this.primary, (DeliveryListener) this.tertiary, openedLocation, userSessionId, isDeepLink);

        backgroundTask.action = (action);
        backgroundTask.execute();
    }

    /**
     * No redeem task is needed here; the background task carries only the start-over action.
     */
    public final void loadLiveStream(Event deliveryProcessor, String openedLocation, String userSessionId, LivePlayerUiUpdater liveStartOverUpdater, boolean resume, int splitIndex) {
        Analytics2.getInstance().markTimer("totalTime", false);
        int i2;
        Playable deliveryContinuous;

        // Resuming builds a live playable and passes action code 2; otherwise a catch-up playable
        // with code 7 is used.
        if (resume) {
            deliveryContinuous = ActionBuilder.forLive(deliveryProcessor);
            i2 = 2;
        } else {
            deliveryContinuous = ActionBuilder.forCatchUp(deliveryProcessor);
            i2 = 7;
        }

        AppAlertDialog showVodDialogOnFinish = CoreUtils.createDialog((Fragment) this.primary);
        BackgroundTask backgroundTask = new BackgroundTask(null);
        backgroundTask.onFinish = null;

        backgroundTask.action = new LivePlayerStartOverAction(i2, (ActionRouter) this.secondary, showVodDialogOnFinish, liveStartOverUpdater, openedLocation, userSessionId, deliveryProcessor, deliveryContinuous, (Fragment) this.primary, resume, splitIndex);
        backgroundTask.execute();
    }

    @Override
    public final String toString() {
        // Only kind 28, a timeshift status block of start date, end date and signal status, has
        // its own text; every other kind uses Object.toString.
        switch (this.kind) {
            case 28:
                return "TimeshiftStatusBlock{start=" + (Date) this.primary + ", end=" + (Date) this.secondary + ", signalStatus='" + (String) this.tertiary + "'}";
            default:
                return super.toString();
        }
    }

    /**
     * Formats a trace header as "traceId-spanId", adding "-1" or "-0" when the sampled flag in
     * tertiary is set; with no flag the third part is left out.
     */
    public final String getValue() {
        Boolean sampled = (Boolean) this.tertiary;
        if (sampled != null) {
            return String.format("%s-%s-%s", (SentryId) this.primary, (SpanId) this.secondary,
                    sampled.booleanValue() ? "1" : "0");
        }
        return String.format("%s-%s", (SentryId) this.primary, (SpanId) this.secondary);
    }

    /**
     * Starts a user redeem task for a single bookmark without a follow-up action, then handles the
     * cast fallback and launches playback only when the screen can show it.
     */
    public final void castAndPlay(ContentItem contentItem, Recording vodRowId, Bookmark bookmark, boolean setUserInitiated, Runnable callback, Runnable fallbackCastCallback, String openedLocation, boolean resume) {
        ArrayList bookmarks = new ArrayList(1);
        bookmarks.add(bookmark);
        RedeemTask redeem = new RedeemTask(null, bookmarks, setUserInitiated);
        BackgroundTask backgroundTask = new BackgroundTask(redeem);

        backgroundTask.onFinish = (callback);
        backgroundTask.action = (null);
        backgroundTask.execute();
        // A user-started play resets the bookmark to the start by setting its time to "0".
        if (setUserInitiated) {
            bookmark.time = "0";
        }
        // When the cast session is disconnected and a fallback is given, the fallback runs before
        // the local launch is tried.
        if (ChromecastHelper.isDisconnected() && fallbackCastCallback != null) {
            fallbackCastCallback.run();
        }
        // The launch happens only while the Fragment is resumed and a router exists; otherwise
        // nothing more is done after the redeem task starts.
        if (((Fragment) this.primary).isResumed() && ((ActionRouter) this.secondary) != null) {
            Playable playable = ActionBuilder.forItem(contentItem, vodRowId, true);
            Fragment cvoFragmentImpl = (Fragment) this.primary;
            DeliveryListener moviePlayerFragment = (DeliveryListener) this.tertiary;
            ActionRouter.launch(contentItem, vodRowId, bookmark, playable, cvoFragmentImpl, moviePlayerFragment, openedLocation, resume);
        }
    }

    /**
     * Returns true when the message needs no visible notification or one was posted, and false
     * when the app is in the foreground so the app should handle the message itself.
     */
    public final boolean handleNotification() {
        if (((PushParams) this.tertiary).getBoolean("gcm.n.noui")) {
            return true;
        }
        // the app shows no notification of its own while it is in the foreground
        boolean foreground = false;
        // While the keyguard restricts input the app is treated as not in the foreground, so a
        // notification is shown even if its process is the top one.
        if (!((KeyguardManager) ((Context) this.secondary).getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            int myPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) ((Context) this.secondary)
                    .getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == myPid) {
                        // Only this process's entry counts; importance 100 is the foreground
                        // level, and no matching entry leaves foreground false.
                        foreground = info.importance == 100;
                        break;
                    }
                }
            }
        }
        if (foreground) {
            return false;
        }
        // A malformed image URL is dropped silently and the notification is built without a
        // picture.
        String imageUrl = ((PushParams) this.tertiary).getString("gcm.n.image");
        ImageFetcher fetcher;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                fetcher = new ImageFetcher(new URL(imageUrl));
            } catch (MalformedURLException e) {
                fetcher = null;
            }
        } else {
            fetcher = null;
        }
        // The image download is submitted now so that it runs while the rest of the notification
        // is built; its result is awaited near the end.
        if (fetcher != null) {
            ExecutorService executor = (ExecutorService) this.primary;
            TaskSource source = new TaskSource();
            fetcher.future = executor.submit(new BackgroundJob(fetcher, source, 11));
            fetcher.task = source.task;
        }
        Context context = (Context) this.secondary;
        PushParams params = (PushParams) this.tertiary;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Bundle metaData = null;
        try {
            // Flag 128 asks for the manifest metadata, which holds the default channel, icon and
            // color; a missing package or missing metadata gives an empty Bundle.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to empty metadata
        }
        if (metaData == null) {
            metaData = Bundle.EMPTY;
        }
        String channelId = params.getString("gcm.n.android_channel_id");
        boolean channelsSupported;
        // Channels are used only when the app targets API 26 or higher; otherwise the channel id
        // is cleared.
        try {
            channelsSupported = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion >= 26;
        } catch (PackageManager.NameNotFoundException e) {
            channelsSupported = false;
        }
        if (!channelsSupported) {
            channelId = null;
        } else {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Channel choice falls back in order: the message's channel if it exists, then the
            // manifest default if it exists, then the fallback channel, which is created once with
            // a label from resources or "Misc".
            if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                channelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id");
                if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                    channelId = "fcm_fallback_notification_channel";
                    if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                        int labelId = context.getResources()
                                .getIdentifier("fcm_fallback_notification_channel_label", "string", context.getPackageName());
                        String label = labelId == 0 ? "Misc" : context.getString(labelId);
                        notificationManager.createNotificationChannel(new NotificationChannel("fcm_fallback_notification_channel",
                                label, 3));
                    }
                }
            }
        }
        String appPackage = context.getPackageName();
        Resources resources = context.getResources();
        PackageManager appPackageManager = context.getPackageManager();
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        String title = params.getLocalizedString(resources, appPackage, "gcm.n.title");
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        String body = params.getLocalizedString(resources, appPackage, "gcm.n.body");
        if (!TextUtils.isEmpty(body)) {
            builder.setText(body);
            TextStyle style = new TextStyle();
            style.bigText = NotificationBuilder.limitText(body);
            builder.setStyle(style);
        }
        // The icon name is tried as a drawable and then as a mipmap, and an id counts only if
        // NotificationUtils.isValidIcon accepts it.
        String iconName = params.getString("gcm.n.icon");
        int iconId = 0;
        boolean iconFound = false;
        if (!TextUtils.isEmpty(iconName)) {
            iconId = resources.getIdentifier(iconName, "drawable", appPackage);
            if (iconId != 0 && NotificationUtils.isValidIcon(resources, iconId)) {
                iconFound = true;
            } else {
                iconId = resources.getIdentifier(iconName, "mipmap", appPackage);
                if (iconId != 0 && NotificationUtils.isValidIcon(resources, iconId)) {
                    iconFound = true;
                }
            }
        }
        // With no usable named icon, the manifest default icon is tried, then the application
        // icon, then the system default app icon, so some icon is always set.
        if (!iconFound) {
            iconId = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0);
            if (iconId == 0 || !NotificationUtils.isValidIcon(resources, iconId)) {
                try {
                    iconId = appPackageManager.getApplicationInfo(appPackage, 0).icon;
                } catch (PackageManager.NameNotFoundException e) {
                    // keeps the previous icon id
                }
            }
            if (iconId == 0 || !NotificationUtils.isValidIcon(resources, iconId)) {
                iconId = android.R.drawable.sym_def_app_icon;
            }
        }
        Notification notification = builder.notification;
        notification.icon = iconId;
        // The newer sound key wins over the older one; "default" or a name with no raw resource
        // gives the system default sound, and an empty name means no sound.
        String soundName = params.getString("gcm.n.sound2");
        if (TextUtils.isEmpty(soundName)) {
            soundName = params.getString("gcm.n.sound");
        }
        Uri sound;
        if (TextUtils.isEmpty(soundName)) {
            sound = null;
        } else if (!"default".equals(soundName) && resources.getIdentifier(soundName, "raw", appPackage) != 0) {
            sound = Uri.parse("android.resource://" + appPackage + "/raw/" + soundName);
        } else {
            sound = RingtoneManager.getDefaultUri(2);
        }
        if (sound != null) {
            notification.sound = sound;
            notification.audioStreamType = -1;
            notification.audioAttributes = AudioAttrs.build(AudioAttrs.setUsage(AudioAttrs.setContentType(AudioAttrs.newBuilder(), 4), 5));
        }
        String clickAction = params.getString("gcm.n.click_action");
        Intent intent;
        // The tap target is chosen in order: an explicit click action in this package, then a VIEW
        // intent for the message link, then the app's launch intent, which can be null.
        if (!TextUtils.isEmpty(clickAction)) {
            intent = new Intent(clickAction);
            intent.setPackage(appPackage);
            intent.setFlags(268435456);
        } else {
            Uri link = params.getLink();
            if (link != null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(appPackage);
                intent.setData(link);
            } else {
                intent = appPackageManager.getLaunchIntentForPackage(appPackage);
            }
        }
        PendingIntent contentIntent;
        if (intent == null) {
            contentIntent = null;
        } else {
            intent.addFlags(67108864);
            // Extras copy the message data minus the keys with reserved prefixes, so only the
            // sender's own fields reach the opened activity.
            Bundle extras = new Bundle((Bundle) params.data);
            for (String key : ((Bundle) params.data).keySet()) {
                if (key.startsWith("google.c.") || key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    extras.remove(key);
                }
            }
            intent.putExtras(extras);
            // When analytics is enabled for the message, its analytics data is attached so the
            // open can be reported.
            if (params.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", params.toAnalyticsBundle());
            }
            // Each PendingIntent takes a fresh request code from a shared counter, so a later
            // notification does not replace the intent of an earlier one.
            contentIntent = PendingIntent.getActivity(context, NotificationUtils.requestCodes.incrementAndGet(), intent, 1140850688);
        }
        builder.contentIntent = contentIntent;
        PendingIntent deleteIntent;
        // A dismiss intent is sent only for messages with analytics enabled; it wraps the dismiss
        // event in a broadcast to the instance-id receiver.
        if (!params.getBoolean("google.c.a.e")) {
            deleteIntent = null;
        } else {
            Intent dismissIntent = new Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(params.toAnalyticsBundle());
            deleteIntent = PendingIntent.getBroadcast(context, NotificationUtils.requestCodes.incrementAndGet(),
                    new Intent("com.google.firebase.MESSAGING_EVENT")
                    .setComponent(new ComponentName(context, "com.google.firebase.iid.FirebaseInstanceIdReceiver"))
                    .putExtra("wrapped_intent", dismissIntent), 1140850688);
        }
        if (deleteIntent != null) {
            notification.deleteIntent = deleteIntent;
        }
        // An unparsable color string falls back to the manifest default color resource; a missing
        // or unresolvable resource leaves the color unset.
        String colorString = params.getString("gcm.n.color");
        Integer color = null;
        boolean colorParsed = false;
        if (!TextUtils.isEmpty(colorString)) {
            try {
                color = Color.parseColor(colorString);
                colorParsed = true;
            } catch (IllegalArgumentException e) {
                // falls back to the default color from the metadata
            }
        }
        if (!colorParsed) {
            int colorResId = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0);
            if (colorResId != 0) {
                try {
                    color = ContextColors.getColor(context, colorResId);
                } catch (Resources.NotFoundException e) {
                    color = null;
                }
            } else {
                color = null;
            }
        }
        if (color != null) {
            builder.color = color;
        }
        // Flag 16 is set exactly when the message is not marked sticky.
        builder.setFlag(16, !params.getBoolean("gcm.n.sticky"));
        builder.localOnly = params.getBoolean("gcm.n.local_only");
        String ticker = params.getString("gcm.n.ticker");
        if (ticker != null) {
            builder.notification.tickerText = NotificationBuilder.limitText(ticker);
        }
        // Values outside the ranges -2 to 2 for priority, -1 to 1 for visibility and at least 0
        // for count are ignored and the builder defaults stay.
        Integer priority = params.getInteger("gcm.n.notification_priority");
        if (priority == null || priority.intValue() < -2 || priority.intValue() > 2) {
            priority = null;
        }
        if (priority != null) {
            builder.priority = priority;
        }
        Integer visibility = params.getInteger("gcm.n.visibility");
        if (visibility == null || visibility.intValue() < -1 || visibility.intValue() > 1) {
            visibility = null;
        }
        if (visibility != null) {
            builder.visibility = visibility;
        }
        Integer count = params.getInteger("gcm.n.notification_count");
        if (count == null || count.intValue() < 0) {
            count = null;
        }
        if (count != null) {
            builder.number = count;
        }
        // A non-numeric event time is logged and ignored; a valid one turns on the timestamp
        // display and sets the time.
        String eventTime = params.getString("gcm.n.event_time");
        Long when;
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                when = Long.parseLong(eventTime);
            } catch (NumberFormatException e) {
                PushParams.logInvalid("gcm.n.event_time");
                when = null;
            }
        } else {
            when = null;
        }
        if (when != null) {
            builder.showWhen = true;
            notification.when = when;
        }
        long[] vibrateTimings = params.getVibrateTimings();
        if (vibrateTimings != null) {
            notification.vibrate = vibrateTimings;
        }
        int[] lightSettings = params.getLightSettings();
        if (lightSettings != null) {
            int argb = lightSettings[0];
            int onMs = lightSettings[1];
            int offMs = lightSettings[2];
            notification.ledARGB = argb;
            notification.ledOnMS = onMs;
            notification.ledOffMS = offMs;
            // Keeps every other flag bit and sets bit 1 only when both the on and off durations
            // are nonzero, clearing it otherwise; for example 500 ms on and 0 ms off clears it.
            notification.flags = (onMs != 0 && offMs != 0 ? 1 : 0) | ~1 & notification.flags;
        }
        // Builds the defaults mask from three flags: 1 for sound, 2 for vibration and 4 for
        // lights; for example, default sound plus default lights gives 5.
        int defaults = params.getBoolean("gcm.n.default_sound") ? 1 : 0;
        if (params.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults |= 2;
        }
        if (params.getBoolean("gcm.n.default_light_settings")) {
            defaults |= 4;
        }
        Notification builtNotification = builder.notification;
        builtNotification.defaults = defaults;
        // Using default lights also sets bit 1 in the flags, the same bit the custom light
        // settings control.
        if ((defaults & 4) != 0) {
            builtNotification.flags |= 1;
        }
        String tag = params.getString("gcm.n.tag");
        // Without a tag the uptime clock makes a unique tag, so each notification stands alone; a
        // given tag with id 0 replaces an earlier notification posted under the same tag.
        DisplayNotification display = new DisplayNotification(builder,
                TextUtils.isEmpty(tag) ? "FCM-Notification:" + SystemClock.uptimeMillis() : tag, 0,
                9);
        NotificationBuilder displayBuilder = (NotificationBuilder) display.builder;
        // Waits up to five seconds for the image; when it arrives it becomes the large icon and
        // the big picture, with the large icon cleared in the expanded view.
        if (fetcher != null) {
            try {
                PendingTask imageTask = fetcher.task;
                Helpers.requireNonNull(imageTask);
                Bitmap bitmap = (Bitmap) DialogUtils.awaitResult(imageTask, 5L, TimeUnit.SECONDS);
                displayBuilder.setLargeIcon(bitmap);
                PictureStyle style = new PictureStyle();
                IconCompat compat;
                if (bitmap == null) {
                    compat = null;
                } else {
                    compat = new IconCompat(1);
                    compat.mObj1 = bitmap;
                }
                style.picture = compat;
                style.largeIcon = null;
                style.largeIconSet = true;
                displayBuilder.setStyle(style);
            } catch (ExecutionException e) {
                // shown without the image
            } catch (InterruptedException e) {
                // On interrupt the download is closed and the thread's interrupt flag is set
                // again, so callers can still see it; a timeout only closes the download.
                fetcher.close();
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                fetcher.close();
            }
        }
        ((NotificationManager) ((Context) this.secondary).getSystemService("notification"))
                .notify((String) display.tag, display.id, ((NotificationBuilder) display.builder).build());
        return true;
    }

    /**
     * Only status codes 200 to 203 are parsed; any other code, or a body that is not a JSON
     * object, gives null.
     */
    public final JSONObject parseResponse(HttpResult result) {
        int code = result.code;
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            String body = result.body;
            try {
                return new JSONObject(body);
            } catch (Exception e) {
                // an unreadable body counts as no response
            }
        }
        return null;
    }

    /**
     * Returns the channel ids from the content flow, narrowed to the channels the user subscribes
     * to when a playback holder is present; without one the flow is returned unfiltered.
     */
    public final List filterChannels() {
        List channelFlow = SequenceUtils.toList(((ContentStateFlowBuilder) this.secondary).buildContentFlow());
        PlaybackHolder playbackHolder = (PlaybackHolder) this.tertiary;
        List<String> allowedIds = null;
        if (playbackHolder != null) {
            List<Channel> channels = ((TaskRunner) playbackHolder.source).getChannelList().channels;
            Intrinsics.checkNotNullExpressionValue(channels, "originalChannelList.channels");
            ArrayList<Channel> subscribedChannels = new ArrayList<>();

            for (Channel channel : channels) {
                if (((SubscriptionsService) ((SubscriptionRepository) playbackHolder.target)).isSubscribedToChannel(channel)) {
                    subscribedChannels.add(channel);
                }
            }

            // The list is sized from the number of subscribed channels, with 10 as the default,
            // and holds only their ids.
            allowedIds = new ArrayList<>(CollectionSizeKt.sizeOrDefault(subscribedChannels, 10));
            for (Channel channel : subscribedChannels) {
                allowedIds.add(channel.channelId);
            }
        }

        List filteredWatchables = channelFlow;
        // Filtering keeps the flow's order and its duplicates; each element is cast to a String
        // id.
        if (allowedIds != null) {
            Iterable iterable = channelFlow;
            ArrayList watchable = new ArrayList();
            for (Object element : iterable) {
                String id = (String) element;
                if (allowedIds.contains(id)) {
                    watchable.add(element);
                }
            }
            filteredWatchables = watchable;
        }
        return filteredWatchables;
    }

    /**
     * Returns the first rating in primary with the exact level, or null when none matches or the
     * list is empty.
     */
    public final ParentalRating findRating(int level) {
        Iterator iterator = ((Iterable) (List) this.primary).iterator();
        while (iterator.hasNext()) {
            Object rating = iterator.next();
            if (((ParentalRating) rating).level == level) {
                return (ParentalRating) rating;
            }
        }
        return null;
    }

    /**
     * The bytes are wrapped in a ByteArrayKey before the lookup in primary; an absent entry
     * returns an empty immutable list, never null.
     */
    public final List lookupCached(byte[] clientAuthBytes) {
        List cachedList = (List) ((ConcurrentMap) this.primary).get(new ByteArrayKey(clientAuthBytes));
        return cachedList == null ? Collections.emptyList() : cachedList;
    }

}
