/*
 * Runs as a background work queue that receives push messages and notification-interaction intents
 * and sorts them by action string in onHandleWork. Each action then renders notifications, logs
 * events, opens deep links or fetches campaigns. A "QG" message flows through processMessage into
 * displayNotification, which drops repeat deliveries, checks the network type and picks the GIF,
 * animation, carousel/slider, dynamic or basic rendering path; each path builds
 * NotificationRenderer objects and calls show on them. Animated paths run AsyncTask loops that
 * keep showing prebuilt renderers until the static flags animating, gifThreadRunning or
 * carouselRunning are cleared. Those statics, the renderer lists and the JSON cached in
 * preferences carry state between separate work items, and several steps re-enqueue intents to
 * this same service, so later steps rely on state set earlier.
 */
package com.syleza.sdk;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syleza.sdk.attribution.google.ReferrerTracker;
import com.syleza.sdk.validation.IntentValidator;

import static com.syleza.sdk.LogLevel.DEBUG;

/**
 * Work arrives through enqueueIntent with one fixed job id. The static fields below are shared by
 * every service instance and by the AsyncTasks, because each work item may run in a new instance.
 */
public class NotificationJobIntentService extends JobIntentService {

    /**
     * Last dynamic message. saveDynamicNotification mirrors it in preferences under "dnm", and
     * getDynamicNotification reloads it lazily when this field is null, for example after the
     * process restarts.
     */
    private static JSONObject dynamicNotification;
    /**
     * Per-position carousel/slider messages built by buildCarouselArray. They are mirrored under
     * "notificationList" so displayNotificationAt can page through them in a later work item.
     */
    private static JSONArray notificationList;

    /**
     * When true, buildGifNotification adds an extra renderer for the first frame, built with the
     * flag set, and then clears the flag. It is set for "basic" messages and cleared by
     * resumePendingGif before a rebuild.
     */
    private static boolean needsDuplicate;
    /**
     * Stop signal for the frame loop in startFrameAnimation. It is volatile because the work
     * thread clears it while the loop reads it on an AsyncTask thread.
     */
    private static volatile boolean animating;
    /**
     * Guards against starting a second GifPlaybackTask or DynamicPlaybackTask. It is set before
     * execute and polled by their loops, so clearing it stops the running task after its current
     * sleep.
     */
    private static volatile boolean gifThreadRunning;

    /**
     * The decoded GIF, its per-frame renderers and its frame delays. They are kept so
     * resumePendingGif can replay without downloading again. frameDelays has one entry per decoded
     * frame; frameNotifications has one per frame, plus one more when needsDuplicate was set.
     */
    private static GifDecoder gifDecoder;
    private static List<NotificationRenderer> frameNotifications;
    private static List<Integer> frameDelays;

    /**
     * Carousel blink timing, read by prepareCarouselFrames and used by CarouselBlinkTask. Zero in
     * either value disables blinking.
     */
    private static int millisecondsToRefresh = 0;
    private static int secondsToRun = 0;

    /**
     * True only while prepareCarouselFrames binds the first of its two renderers. It is
     * package-visible so code outside this class can read it during that bind.
     */
    static boolean preloadMode = false;
    /**
     * Stop signal for CarouselBlinkTask. It is cleared when that task ends or when
     * startCarouselBlink finds nothing to run.
     */
    static volatile boolean carouselRunning;
    /**
     * The two alternating renderers shown by CarouselBlinkTask. The list is replaced with an empty
     * one when that task finishes, so a later "socnbb" request does nothing until
     * prepareCarouselFrames fills it again.
     */
    private static List<NotificationRenderer> sliderNotifications = new ArrayList<>();
    /**
     * Upper bound, in milliseconds, on the GIF frame loop. buildGifNotification lowers it to 15000
     * when the GIF comes from bgGif.
     */
    private static long gifMaxDurationMs = 30000;
    /**
     * Set by initContext at the start of each onHandleWork. Instance helpers use this field rather
     * than the service itself.
     */
    private Context context;
    private static Bitmap firstFrameBitmap = null;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Inside onHandleWork");
        // The context must be set before anything else runs, since every instance helper reads the
        // field.
        initContext();
        // Intents rejected by IntentValidator end the work item with no logging or side effects.
        if (!IntentValidator.isValid(intent))
            return;

        final String action = intent.getAction();
        final Bundle bundle = intent.getExtras();

        try {
            // Actions handled in this first chain return before the periodic logger below is
            // scheduled. The later chain runs only for the remaining actions.
            if ("pig".equals(action)) {
                processInternalGif(context, bundle);
                return;
            } else if ("notification_deleted".equals(action)) {
                handleNotificationDeleted(context, bundle);
                return;
            } else if ("aup".equals(action)) {
                startCarouselAndDebug(context);
                return;
            } else if (NotificationUtils.matchesAny(action,
                    "actionClicked",
                    "notification_clicked",
                    "notification_browsed")) {
                final String deepLink = intent.getStringExtra("deepLink");
                // Only links with the notify scheme are handled internally by host. Any other
                // link, or no link at all, goes through handleNotificationAction, which may open
                // it as a view intent.
                if (intent.hasExtra("deepLink") && "notify".equals(Uri.parse(deepLink).getScheme())) {
                    handleDeepLink(context, intent);
                    return;
                } else {
                    handleNotificationAction(context, intent);
                    return;
                }
            } else if ("fdfqs".equalsIgnoreCase(action)) {
                fetchInAppCampaigns();
                return;
            }

            // The batched logger is scheduled once per process, starting at once and repeating
            // every 15 seconds. Because the static future is non-null afterwards, later work items
            // do not add a second schedule.
            if (NotificationUtils.scheduledFuture == null) {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Inside NotificationJobIntentService : scheduledFuture is null");
                NotificationUtils.scheduledFuture = NotificationUtils.getExecutor().scheduleAtFixedRate(QG.getInstance(context).batchedDataLogger, 0L, 15L, TimeUnit.SECONDS);
            }

            if ("get_user_details".equalsIgnoreCase(action)) {
                sendUserDetails();
            } else if ("displayCorrespondingFrame".equalsIgnoreCase(action)) {
                // Manual paging first stops the frame animation and any playback task, so the
                // chosen frame is not replaced by the loop's next show.
                gifThreadRunning = false;
                animating = false;
                // A missing bundle pages to position 0. displayNotificationAt then wraps the
                // position into the list range.
                displayNotificationAt(bundle != null ? bundle.getInt("pos") : 0);
            } else if ("dcs".equalsIgnoreCase(action)) {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "start time of display corresponding screen ");
                showDynamicNotificationAt(bundle != null ? bundle.getInt("pos") : 0);
            } else if ("socnbb".equalsIgnoreCase(action)) {
                // The flag is set before the call; startCarouselBlink clears it again if no blink
                // renderers remain.
                carouselRunning = true;
                startCarouselBlink();
            } else if ("dbg".equalsIgnoreCase(action)) {
                resumePendingGif();
            } else if ("QG".equalsIgnoreCase(action)) {
                processMessage(bundle);
            }
        } catch (Exception e) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Exception : %s", e);
            QG.getInstance(context).logException(NotificationUtils.buildErrorEvent(context, e));
        } catch (Error e) {
            QG.getInstance(context).logEvent(NotificationUtils.buildErrorEvent(context, new Exception(e)));
        }
    }

    /**
     * Sends the user details without location; the "QG" message path uses
     * sendUserDetailsWithLocation instead.
     */
    private void sendUserDetails() {
        final JSONObject userDetails = NotificationUtils.getUserDetails(context);
        QG.getInstance(context).logUserDetails(userDetails);
    }

    /**
     * Replays a GIF whose message buildGifNotification stored under "bgn". The key is cleared
     * before anything else, so each stored value is replayed at most once. If the decoded frames
     * are still in memory, the animation restarts from them. Otherwise the stored JSON goes
     * through buildGifNotification again, which downloads the GIF anew, with needsDuplicate
     * cleared. Nothing happens when the stored string is empty or an animation is already marked
     * running.
     */
    private void resumePendingGif() {
        String pendingGif = NotificationUtils.getString(context, "bgn");
        NotificationUtils.saveString("bgn", "", context);
        if (!pendingGif.isEmpty() && !animating) {
            if (frameDelays != null && gifDecoder != null && frameNotifications != null) {
                startFrameAnimation();
            } else {
                needsDuplicate = false;
                try {
                    buildGifNotification(new JSONObject(pendingGif));
                } catch (Exception e) {
                    NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Exception: %s", e);
                }
            }
        }
    }

    /**
     * Warms the image cache for every non-text view reachable from a screen list. Each screen
     * string loses its first character and is split on "v" to give view ids, so "v1v2" yields
     * views "v1" and "v2". A view is an underscore-separated record. Unless field 5 equals "t",
     * field 8 names a values entry whose underscore list holds "url" followed by the key of the
     * real URL. Example: view "a_b_c_d_e_i_f_g_k1" with k1 = "x_url_u1" caches values["u1"]. A
     * null list is skipped.
     */
    private void prefetchImages(JSONArray screens, JSONObject views, JSONObject values) throws JSONException {
        if (screens == null) return;
        String[] imageScreen;
        String view;
        for (int i = 0; i < screens.length(); i++) {
            imageScreen = screens.getString(i).substring(1).split("v");
            for (String imageScreen1 : imageScreen) {
                view = views.getString("v" + imageScreen1);
                String[] viewList = view.split("_");

                if (!"t".equalsIgnoreCase(viewList[5])) {
                    String[] valueList = values.getString(viewList[8]).split("_");
                    int idx = Arrays.asList(valueList).indexOf("url");
                    final String value = valueList[idx + 1];
                    String url = values.getString(value);
                    ImageLoader.cache(context, url);
                }
            }
        }
    }

    /**
     * The template lives under the key named by "type". Its "screens" and "cs" lists are both
     * prefetched and either may be absent, while "views" and "values" are required and
     * getJSONObject throws without them.
     */
    private void processScreens(JSONObject data) throws JSONException {
        String type = data.getString("type");
        JSONObject template = data.getJSONObject(type);
        JSONArray screens = template.optJSONArray("screens");
        JSONObject views = template.getJSONObject("views");
        JSONObject values = template.getJSONObject("values");
        JSONArray cs = template.optJSONArray("cs");

        prefetchImages(screens, views, values);
        prefetchImages(cs, views, values);
    }

    /**
     * Builds one renderer per screen, counting "cs" when present and "screens" otherwise. Before
     * each bind it writes the index into the template's "std", so renderer i is bound with std =
     * i, and the template keeps the last index afterwards. Any exception is logged, and the
     * renderers built so far are returned, possibly none.
     */
    private static List<NotificationRenderer> buildSliderNotifications(Context context, JSONObject data) {
        List<NotificationRenderer> expandableNotifications = new ArrayList<>();
        try {
            String type = data.getString("type");
            JSONObject template = data.getJSONObject(type);
            int size = 0;
            if (template.has("cs")) {
                size = template.getJSONArray("cs").length();
            } else {
                size = template.getJSONArray("screens").length();
            }
            for (int i = 0; i < size; i++) {
                template.put("std", i);
                NotificationRenderer expandableNotification = new NotificationRenderer(context, type);
                expandableNotification.bind(data);
                expandableNotifications.add(expandableNotification);
            }
        } catch (Exception e) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "exception " + e);
        }

        return expandableNotifications;
    }

    /**
     * Builds one renderer per entry of the template's "images" array by writing each entry into
     * the message's "contentImageUrl" just before binding. The message keeps the last image
     * afterwards. A template without "images" throws, and GifPlaybackTask catches that.
     */
    private static List<NotificationRenderer> buildCarouselNotifications(Context context, JSONObject data) throws Exception {
        String type = data.optString("type");
        JSONObject carousel = data.optJSONObject(type);
        JSONArray imageArray = carousel.optJSONArray("images");
        List<NotificationRenderer> list = new ArrayList<>(imageArray.length());
        for (int i = 0; i < imageArray.length(); i++) {
            NotificationRenderer expandableNotification = new NotificationRenderer(context, type);
            data.put("contentImageUrl", imageArray.get(i));
            expandableNotification.bind(data);
            list.add(expandableNotification);
        }
        return list;
    }

    /**
     * True only for type "carousel" when every item of the "carousel" array has a title or a
     * message. An empty array also gives true.
     */
    private static boolean isCarouselV2(JSONObject data) throws JSONException {
        if (!data.optString("type").equalsIgnoreCase("carousel")) return false;
        JSONArray items = data.optJSONArray("carousel");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!item.has("title") && !item.has("message")) return false;
        }
        return true;
    }

    /**
     * Saves the message first so a later "dcs" request can re-render it by position, and
     * prefetches images so the renderers find them cached. When the template has both timing keys,
     * DynamicPlaybackTask cycles the screens; otherwise a single renderer is prepared, bound and
     * shown.
     */
    private void showDynamicNotification(JSONObject data) throws Exception {
        saveDynamicNotification(data);
        processScreens(data);
        String type = data.getString("type");
        if (data.getJSONObject(type).has("secondsToRun") && data.getJSONObject(type).has("millisecondsToRefresh")) {
            startDynamicTask(data);
        } else {
            NotificationRenderer expandableNotification = new NotificationRenderer(context, data.optString("type"));
            expandableNotification.prepare(data);
            expandableNotification.bind(data);
            expandableNotification.show();
        }
    }

    /**
     * Returns the in-memory copy when present and otherwise rebuilds it from preferences. The
     * result is null when nothing was ever saved.
     */
    private JSONObject getDynamicNotification() throws JSONException {
        if (dynamicNotification == null) {
            String dynamicNotificationStr = NotificationUtils.getPreferences(context).getString("dnm", null);
            if (dynamicNotificationStr != null) {
                dynamicNotification = new JSONObject(dynamicNotificationStr);
            }
        }
        return dynamicNotification;
    }

    /**
     * The flag is set before execute, so a second request that arrives while a playback task runs
     * is only logged.
     */
    private void startDynamicTask(JSONObject data) {
        String type = data.optString("type");
        if (gifThreadRunning == false) {
            DynamicPlaybackTask task = new DynamicPlaybackTask(context, type);
            gifThreadRunning = true;
            task.execute(data);
        } else {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "thread is already running");
        }
    }

    /**
     * Returns false only when none of bigImageUrl, imageUrl or bgGif ends in ".gif" or ".GIF",
     * checked in that order; the caller then shows a static notification. Otherwise it downloads
     * the first match, stores the message under "bgn", decodes the bytes and builds one renderer
     * per frame. A non-zero decoder status returns true without building frames or starting the
     * animation. An Error during building is reported and the animation still starts with the
     * frames built so far; ordinary exceptions propagate to the caller.
     */
    private boolean buildGifNotification(JSONObject data) throws Exception {
        byte[] gif;

        try {
            String bigImageUrl = data.optString("bigImageUrl");
            String imageUrl = data.optString("imageUrl");
            String bgGifUrl = data.optString("bgGif");

            if ((bigImageUrl.endsWith(".gif") || bigImageUrl.endsWith(".GIF"))) {
                gif = NotificationUtils.fetchBytes(bigImageUrl);
            } else if ((imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
                gif = NotificationUtils.fetchBytes(imageUrl);
            } else if ((bgGifUrl.endsWith(".gif") || bgGifUrl.endsWith(".GIF"))) {
                gif = NotificationUtils.fetchBytes(bgGifUrl);
                gifMaxDurationMs = 15000;
            } else {
                return false;
            }

            // Stored before decoding. A later "dbg" request can then replay it, and a deletion
            // clears it.
            NotificationUtils.saveString("bgn", data.toString(), context);
            gifDecoder = new GifDecoder();
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "basic notification gif size: %s", gif.length);
            int status = gifDecoder.read(gif);

            if (status != 0) {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "gif decoder read fail returning from here....");
                return true;
            } else {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "basic notification frame count: %s", gifDecoder.getFrameCount());
            }

            frameDelays = new ArrayList<>();
            frameNotifications = new ArrayList<>();

            Bitmap bitmap = null;

            String msgType = data.optString("type");
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "msgType: %s", msgType);
            // Each advance moves the decoder to the next frame, and that frame's delay and a copy
            // of its bitmap are taken afterwards. Frame 0's bitmap is kept in firstFrameBitmap for
            // the static renderers built later.
            for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                gifDecoder.advance();
                frameDelays.add(gifDecoder.getDelay());
                bitmap = Bitmap.createBitmap(gifDecoder.getCurrentFrame());
                if (i == 0)
                    firstFrameBitmap = bitmap;
                NotificationRenderer expandableNotification = new NotificationRenderer(context, data.optString("type"), bitmap, needsDuplicate);
                // Carousel and slider frames are bound to the first entry of the stored list
                // rather than to the raw message, so they carry that entry's per-position deep
                // link.
                if ("carousel".equalsIgnoreCase(msgType) || "slider".equalsIgnoreCase(msgType)) {
                    expandableNotification.bind(getNotificationList().getJSONObject(0));
                } else {
                    expandableNotification.bind(data);
                }
                frameNotifications.add(expandableNotification);
                // With needsDuplicate set, the first frame gets two renderers, one built with the
                // flag and one without, and the flag is then cleared. For F frames the list holds
                // F + 1 renderers against F delays, which matches the index offset used in
                // startFrameAnimation.
                if (needsDuplicate) {
                    needsDuplicate = false;
                    expandableNotification = new NotificationRenderer(context, data.optString("type"), bitmap, needsDuplicate);
                    if ("carousel".equalsIgnoreCase(msgType) || "slider".equalsIgnoreCase(msgType)) {
                        expandableNotification.bind(getNotificationList().getJSONObject(0));
                    } else {
                        expandableNotification.bind(data);
                    }
                    frameNotifications.add(expandableNotification);
                }
            }
        } catch (Error error) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Exception: %s", error);
            QG.getInstance(context).logException(NotificationUtils.buildErrorEvent(context, new Exception(error)));
        }

        startFrameAnimation();
        return true;
    }

    /**
     * Shows entry 0, then cycles the other renderers, sleeping each frame's delay, until animating
     * is cleared or gifMaxDurationMs has passed; a one-frame GIF skips the loop. After a run that
     * was not stopped, entry 1 is shown so the notification rests on a fixed frame. execute() uses
     * AsyncTask's default serial executor, so this loop waits behind any other task already
     * started with execute().
     */
    private static void startFrameAnimation() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs inside the execute call, so the flag is already true before
                // this method returns to its caller.
                animating = true;
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    long t1 = System.currentTimeMillis();

                    frameNotifications.get(0).show();
                    int i = 0;
                    while (gifDecoder.getFrameCount() > 1 && animating && System.currentTimeMillis() - t1 < gifMaxDurationMs) {
                        // The first entry is shown once before the loop; the loop then cycles
                        // indices 1..size-1 of the frame list, so with 4 entries i=0,1,2,3 gives
                        // idx 1,2,3,1.
                        // The list index and the delay index differ by one because frame 0 is
                        // never repeated.
                        int idx = i % (frameNotifications.size() - 1) + 1;
                        frameNotifications.get(idx).show();
                        Thread.sleep(frameDelays.get(idx - 1));
                        i++;
                    }
                    if (animating && frameNotifications.size() > 1)
                        frameNotifications.get(1).show();
                    animating = false;
                } catch (Exception e) {
                    NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Exception: %s", e);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Same lazy pattern as getDynamicNotification. The result is null when no carousel or slider
     * list was ever saved.
     */
    private JSONArray getNotificationList() throws JSONException {
        if (notificationList == null) {
            String preferences = NotificationUtils.getPreferences(context).getString("notificationList", null);
            if (preferences != null) {
                notificationList = new JSONArray(preferences);
            }
        }
        return notificationList;
    }

    /**
     * Clearing both flags stops the frame loop and any playback task at their next check. The
     * carousel blink flag is left unchanged.
     */
    private static void resetPlaybackFlags() {
        gifThreadRunning = false;
        animating = false;
    }

    /**
     * The preference copy lets a later work item re-render the message even if the static field
     * was lost.
     */
    private void saveDynamicNotification(JSONObject data) {
        NotificationUtils.saveString("dnm", data.toString(), context);
        dynamicNotification = data;
    }

    /**
     * Re-renders the saved dynamic message at the given screen by writing the position into the
     * template's "std" before binding. This handles the "dcs" requests that
     * scheduleDisplayCorrespondingScreen enqueues from a change link.
     */
    private void showDynamicNotificationAt(int position) throws Exception {
        dynamicNotification = getDynamicNotification();
        String type = dynamicNotification.getString("type");
        dynamicNotification.getJSONObject(type).put("std", position);
        NotificationRenderer expandableNotification = new NotificationRenderer(context, type);
        expandableNotification.bind(dynamicNotification);
        expandableNotification.show();
    }

    /**
     * The "message" extra is a JSON string. Images for a pending drip push are cached before the
     * message itself is handled.
     */
    private void processMessage(Bundle bundle) throws Exception {
        if (bundle == null) return;

        String msg = bundle.getString("message");
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Message processing started");
        JSONObject data = new JSONObject(msg);
        cacheDripPushImages(data);
        String type = data.optString("type");
        boolean plStoration = NotificationUtils.getBoolean(context, "pushNotificationStorageEnabled", false);
        if (NotificationUtils.matchesAny(type,
                "basic",
                "banner",
                "carousel",
                "slider",
                "animation",
                "gif",
                "dynamic",
                "copyText",
                "fetchEmail",
                "fetchPhone"
        )) {
            // Stored only on a first run, and only when the message has a non-null expiry or
            // storage is enabled for all pushes. Replays marked firstRun false are skipped.
            if (data.optBoolean("firstRun", true) && (!data.isNull("expiry") || plStoration)) {
                ReceiptTracker.storeNotification(context, data);
            }
        }

        if (type.equalsIgnoreCase("get_user_details")) {
            sendUserDetailsWithLocation(data);
        } else if (type.equalsIgnoreCase("settings") && data.optBoolean("eld", false)) {
            NotificationUtils.enabledLogLevels.add(LogLevel.DEBUG);
        } else if (type.equalsIgnoreCase("inApp")) {
            JSONObject jInApp = data.optJSONObject("inapp");
            JSONArray campaigns = jInApp.optJSONArray("campaigns");
            // Each campaign in the "inapp" object's list goes through handleInAppCampaign in
            // order.
            for (int i = 0; i < campaigns.length(); i++) {
                handleInAppCampaign(campaigns.getJSONObject(i));
            }
        } else {
            displayNotification(data);
        }
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Message processing completed");
    }

    /**
     * Location is added under "locn" only when the message requests it and a location is
     * available. A JSON failure while adding it still sends the details without location.
     */
    private void sendUserDetailsWithLocation(JSONObject data) {
        final JSONObject userDetails = NotificationUtils.getUserDetails(context);
        boolean location = data.optBoolean("location", false);
        if (location) {
            try {
                JSONObject obj = DeviceInfo.getLocationDetails(context);
                if (obj != null) {
                    userDetails.put("locn", obj);
                }
            } catch (JSONException e) {
                NotificationUtils.log(DEBUG, "Exception", "exception in fetching location details", e);
            }
        }
        QG.getInstance(context).logUserDetails(userDetails);
    }

    private void displayNotification(JSONObject data) throws Exception {
        // Any animation from an earlier message is stopped and its first-frame bitmap dropped
        // before this message is handled.
        resetPlaybackFlags();
        firstFrameBitmap = null;
        // On a first run, the notification id together with "rno" is checked against stored
        // receipts, so a repeated delivery of the same pair is dropped silently. Replays with
        // firstRun false skip both this check and the received event.
        boolean receiptRequired = data.optBoolean("firstRun", true);
        if (receiptRequired) {
            if (ReceiptTracker.wasReceived(context, data.getLong("notificationId"), data.optLong("rno", 0))) {
                return;
            }
            ReceiptTracker.markReceived(context, data.getLong("notificationId"), data.optLong("rno", 0));
        }
        logNotificationReceived(data);
        // The result is also written into the message so the renderers can read it. An
        // incompatible network ends here unless "showTextOnly" is true.
        boolean isCompatibleNetworkType = isNetworkCompatible(data.optString("networkType"));
        data.put("isCompatibleNetworkType", isCompatibleNetworkType);

        if (!isCompatibleNetworkType) {
            QG.getInstance(context).logException(NotificationUtils.buildErrorEvent(context, new Exception("Incompatible network type")));
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Incompatible network type");
            if (!data.optBoolean("showTextOnly", false))
                return;
        }
        try {
            String type = data.optString("type");
            if (type.equalsIgnoreCase("gif")) {
                startGif(data);
            } else if (type.equalsIgnoreCase("animation") || type.equalsIgnoreCase("internalGif")) {
                startGifAnimation(data);
            } else if (type.equalsIgnoreCase("slider") || type.equalsIgnoreCase("carousel")) {
                showCarouselNotification(data);
            } else if (type.equalsIgnoreCase("dynamic")) {
                // The dynamic template arrives as a packed string and is replaced by the unpacked
                // JSON object before rendering.
                String dynamicData = data.getString("dynamic");
                String dynamicDataDecompressed = NotificationUtils.unpack(dynamicData);
                data.put("dynamic", new JSONObject(dynamicDataDecompressed));
                showDynamicNotification(data);
            } else if ("basic".equalsIgnoreCase(type)) {
                // A basic message is first tried as a GIF. buildGifNotification returns false when
                // no GIF URL is present, and a static notification is shown instead.
                needsDuplicate = true;
                boolean canDecode = buildGifNotification(data);
                if (!canDecode) {
                    showBasicNotification(data);
                }
            } else {
                showBasicNotification(data);
            }

            // The displayed event is logged only when notifications are enabled for the app.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                logNotificationDisplayed(data);
            }
        } catch (Exception e) {
            // Any rendering failure falls back to a plain basic notification built from the title,
            // message, id, qgPayload and channelId. The original exception is then rethrown,
            // wrapped, so onHandleWork reports it. If the title, message or id is missing, the
            // fallback is skipped and only logged.
            try {
                String title = data.getString("title");
                String msg = data.getString("message");
                long notificationId = data.getLong("notificationId");
                JSONObject qgPayload = data.optJSONObject("qgPayload");
                JSONObject n = new JSONObject();
                n.put("source", "QG");
                n.put("notificationId", notificationId);
                n.put("title", title);
                n.put("message", msg);
                n.put("qgPayload", qgPayload);
                n.put("type", "basic");
                if (data.has("channelId")) {
                    n.put("channelId", data.getString("channelId"));
                }
                showBasicNotification(n);
            } catch (Exception e1) {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Exception is displaying basic notification on qg_exception : %s", e1);
            }
            throw new Exception(e);
        }
    }

    /**
     * The last-notification id and time are recorded for every display, but the displayed event is
     * sent only on a first run.
     */
    private void logNotificationDisplayed(JSONObject data) throws JSONException {
        boolean receiptRequired = data.optBoolean("firstRun", true);
        long notificationId = data.getLong("notificationId");
        QG.getInstance(context).setNotificationAndTime("lastNotification", notificationId);
        if (receiptRequired) {
            JSONObject logData = new JSONObject();
            logData.put("notificationId", notificationId);
            QG.getInstance(context).logEvent("notification_displayed", logData);
        }
    }

    /**
     * Sent only when sendReceipt and firstRun are both true, each defaulting to true. Drip pushes
     * arrive with sendReceipt false, set in displayDripPushIfAny.
     */
    private void logNotificationReceived(JSONObject data) throws JSONException {
        boolean sendReceipt = data.optBoolean("sendReceipt", true);
        boolean receiptRequired = data.optBoolean("firstRun", true);
        long notificationId = data.getLong("notificationId");
        if (sendReceipt && receiptRequired) {
            JSONObject logData = new JSONObject();
            logData.put("notificationId", notificationId);
            QG.getInstance(context).logEvent("notification_received", logData);
        }
    }

    /**
     * Shows the static GIF-type notification. prepare runs only on a first run, so the paused form
     * re-sent by processInternalGif skips it.
     */
    private void startGif(JSONObject data) throws Exception {

        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Start of setGifStart()");

        NotificationRenderer expandableNotification = new NotificationRenderer(context, data.optString("type"));
        expandableNotification.bind(data);
        if (data.optBoolean("firstRun", true))
            expandableNotification.prepare(data);
        expandableNotification.show();
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "End of setGifStart()");
    }

    /**
     * Compatible when the current type ranks at or above the required one in the order 2g, 3g, 4g,
     * wifi, unknown. Example: current "3g" (index 2) against required "4g" (index 3) gives false,
     * while "wifi" (4) against "2g" (1) gives true. An unlisted string ranks -1. A missing
     * requirement, which optString returns as an empty string, therefore always passes, and an
     * unlisted current type fails against any listed requirement.
     */
    private boolean isNetworkCompatible(String networkType) {
        String currentNetworkType = DeviceInfo.getNetworkType(context);
        List<String> networkTypesList = Arrays.asList(null, "2g", "3g", "4g", "wifi", "unknown");


        return (currentNetworkType == null ||
                networkType == null ||
                networkTypesList.indexOf(currentNetworkType.toLowerCase()) >= networkTypesList.indexOf(networkType.toLowerCase()));
    }

    /**
     * As in startDynamicTask, the shared flag is claimed before execute, so only one playback task
     * of either kind runs at a time.
     */
    private void startGifAnimation(JSONObject data) {
        String type = data.optString("type");
        if (!gifThreadRunning) {
            GifPlaybackTask task = new GifPlaybackTask(context, type);
            gifThreadRunning = true;
            task.execute(data);
        } else {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "thread is already running");
        }
    }

    /**
     * Every enqueue uses the same job id, which JobIntentService requires for all work sent to one
     * service class.
     */
    static void enqueueIntent(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, NotificationJobIntentService.class, 1000, intent);
    }

    /**
     * Writes the preference copy first and then replaces the in-memory list, keeping the two in
     * step.
     */
    private void saveNotificationList(JSONArray notfList) {
        NotificationUtils.saveString("notificationList", notfList.toString(), context);
        notificationList = notfList;
    }

    /**
     * firstFrameBitmap is static and set by the current message's GIF, so a later frame display
     * for that message can reuse that bitmap.
     */
    private void showBasicNotification(JSONObject data) throws Exception {
        NotificationRenderer expandableNotification;
        if (firstFrameBitmap != null) {
            expandableNotification = new NotificationRenderer(context, data.optString("type"), firstFrameBitmap, needsDuplicate);
        } else {
            expandableNotification = new NotificationRenderer(context, data.optString("type"));
        }
        expandableNotification.bind(data);
        expandableNotification.show();
    }

    /**
     * Wraps the position with (position + n) % n. For n = 3, a request for -1 shows entry 2 and a
     * request for 3 shows entry 0, while positions below -n stay negative and getJSONObject
     * throws. An empty list throws ArithmeticException, which onHandleWork reports.
     */
    private void displayNotificationAt(int position) throws Exception {
        JSONArray nList = getNotificationList();
        if (nList == null) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "notificationList is empty ");
            return;
        }
        position = (position + nList.length()) % nList.length();
        JSONObject data = nList.getJSONObject(position);
        showBasicNotification(data);
    }

    /**
     * Builds and stores the per-position list, sets up the blink renderers and then tries a GIF.
     * When a GIF source exists, the frame animation displays the notification, so this renderer is
     * only prepared and bound to entry 0, not shown; otherwise it is shown. When the GIF step set
     * firstFrameBitmap, that bitmap becomes this renderer's image.
     */
    private void showCarouselNotification(JSONObject data) throws Exception {
        JSONArray notfList = buildCarouselArray(data);
        saveNotificationList(notfList);
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", notificationList.toString());
        prepareCarouselFrames(data);
        boolean allowCacheNotification = buildGifNotification(data);
        NotificationRenderer expandableNotification;
        if (firstFrameBitmap != null) {
            expandableNotification = new NotificationRenderer(context, data.optString("type"), firstFrameBitmap, needsDuplicate);
        } else {
            expandableNotification = new NotificationRenderer(context, data.optString("type"));
        }
        expandableNotification.prepare(data);
        expandableNotification.bind(getNotificationList().getJSONObject(0));
        if (!allowCacheNotification)
            expandableNotification.show();
    }

    /**
     * Reads the blink timing from the top level of the message; if either value is 0, nothing else
     * happens. Otherwise two renderers are bound to entry 0 of the stored list, the first with
     * preloadMode on, and CarouselBlinkTask alternates them. The blink starts now only when the
     * keyguard is not restricting input; otherwise a later "socnbb" request, which "aup" enqueues,
     * can start it.
     */
    private void prepareCarouselFrames(JSONObject data) throws Exception {
        millisecondsToRefresh = data.optInt("millisecondsToRefresh", 0);
        secondsToRun = data.optInt("secondsToRun", 0);

        if (millisecondsToRefresh == 0 || secondsToRun == 0) {
            return;
        }
        sliderNotifications = new ArrayList<>(2);

        for (int j = 0; j < 2; j++) {
            NotificationRenderer expandableNotification = new NotificationRenderer(context, data.optString("type"));
            if (j % 2 == 0) {
                preloadMode = true;
                expandableNotification.bind(getNotificationList().getJSONObject(0));
                preloadMode = false;
            } else {
                expandableNotification.bind(getNotificationList().getJSONObject(0));
            }

            sliderNotifications.add(expandableNotification);
        }
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (myKM.inKeyguardRestrictedInputMode()) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "screen is locked");
        } else {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "screen is not locked");
            carouselRunning = true;
            startCarouselBlink();
        }
    }

    /**
     * Shows the blink renderers in turn, sleeping millisecondsToRefresh after each, for about
     * secondsToRun in total. Example: 10 seconds, 500 ms and two renderers give 10000 / 1000 = 10
     * rounds of two shows each. Clearing carouselRunning stops it after the current sleep; an
     * interrupt only cuts one sleep short.
     */
    private static class CarouselBlinkTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // A zero product would divide by zero on the next line, so the task returns at once.
            if (millisecondsToRefresh * sliderNotifications.size() == 0)
                return null;
            int totalRotations = secondsToRun * 1000 / (millisecondsToRefresh * sliderNotifications.size());
            NotificationUtils.log(DEBUG, "NotificationJobIntentService",
                    "slider or carousel notifictions size: %s", sliderNotifications.size());
            for (int i = 0; i < totalRotations && carouselRunning; i++) {
                for (int j = 0; j < sliderNotifications.size() && carouselRunning; j++) {
                    NotificationUtils.log(DEBUG, "NotificationJobIntentService", "display notification called");
                    sliderNotifications.get(j).show();
                    try {
                        Thread.sleep(millisecondsToRefresh);
                    } catch (InterruptedException e) {
                        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Thread interrupted");
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            carouselRunning = false;
            sliderNotifications = new ArrayList<>();
        }
    }

    private void startCarouselBlink() {
        // Starts only with renderers and non-zero timing; otherwise it clears the flag that
        // "socnbb" set, so no caller sees a blink as running.
        if (sliderNotifications.size() != 0 && millisecondsToRefresh != 0 && secondsToRun != 0) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "start of carousel or slider next button blinking");
            final CarouselBlinkTask task = new CarouselBlinkTask();
            task.execute();
        } else {
            carouselRunning = false;
        }
    }

    /**
     * Produces one message per carousel item, each a full copy of the original made through
     * toString, so one copy's edits do not reach the others. Item j's copy holds a window of items
     * starting at j and wrapping round: 3 items for a carousel and 1 for a slider. With 4 items, j
     * = 2 holds items 2, 3 and 0. The item objects themselves are shared between windows, each
     * tagged with its own index in "pos", and every item image is queued for caching.
     */
    private JSONArray buildCarouselArray(JSONObject data) throws JSONException {
        JSONArray array = new JSONArray();
        String type = data.optString("type");

        JSONArray carouselData = data.optJSONArray(type);
        int size = 3;
        if (type.equalsIgnoreCase("slider")) size = 1;
        boolean closeNotificationOnItemClick = data.optBoolean("closeNotificationOnItemClick");
        for (int j = 0; j < carouselData.length(); j++) {
            JSONObject object = new JSONObject(data.toString());
            object.put("pos", j);

            //deepLink
            String deepLink = object.optString("deepLink", "home");

            // The click link carries the item's position, head=true and the close flag, which
            // handleDeepLink reads back when the item is tapped.
            Uri.Builder deepLinkBuilder = new Uri.Builder()
                    .scheme("notify")
                    .authority("click")
                    .appendQueryParameter("deepLink", deepLink)
                    .appendQueryParameter("pos", String.valueOf(j))
                    .appendQueryParameter("head", String.valueOf(true))
                    .appendQueryParameter("closeNotificationOnItemClick", String.valueOf(closeNotificationOnItemClick));

            object.put("deepLink", deepLinkBuilder.build().toString());

            JSONArray templateData = new JSONArray();
            for (int k = 0; k < size; k++) {
                int p = (j + k) % carouselData.length();
                JSONObject carousel = carouselData.getJSONObject(p);
                String url = carousel.optString("image");
                ImageLoader.cache(context, url);
                carousel.put("pos", p);
                templateData.put(k, carousel);
            }
            object.put(type, templateData);
            // Computed from the original message, so every copy gets the same value.
            object.put("isCarouselV2", isCarouselV2(data));
            if (data.has("iconImage")) object.put("iconImage", data.getString("iconImage"));
            array.put(object);
        }

        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "JSONArray :%s ", array.toString());
        return array;
    }

    /**
     * On swipe-away, stops any animation, clears the pending GIF so "dbg" cannot replay it,
     * cancels the notification and may release a stored drip push. On API 26 and later, a channel
     * whose id has the prefix checked below is deleted with it.
     */
    private void handleNotificationDeleted(Context context, Bundle bundle) {
        if (bundle == null) return;
        int notificationId = bundle.getInt("androidNotificationId", 0);

        resetPlaybackFlags();
        NotificationUtils.saveString("bgn", "", context);
        NotificationJobIntentService.cancelNotification(context, notificationId);
        displayDripPushIfAny();
        if (Build.VERSION.SDK_INT >= 26) {
            String notificationChannelId = bundle.getString("androidNotificationChannelId");
            if (notificationChannelId.startsWith("AIQUA_")) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.deleteNotificationChannel(notificationChannelId);
            }
        }
    }

    /**
     * Only a basic drip push is handled. Its images are cached now, the big image at screen
     * density unless resize_image is false. The push is then stored under "dpm" with the show flag
     * set, so displayDripPushIfAny can send it when the current notification is deleted.
     */
    private void cacheDripPushImages(JSONObject data) {
        JSONObject dripPush = data.optJSONObject("qgDripPush");

        if (dripPush == null) return;

        String type = dripPush.optString("type", "");

        if ("basic".equalsIgnoreCase(type)) {
            String imageUrl = dripPush.optString("imageUrl", "");
            if (!imageUrl.isEmpty()) {
                ImageLoader.cache(context, imageUrl);
            }
            String bigImageUrl = dripPush.optString("bigImageUrl", "");
            if (!bigImageUrl.isEmpty()) {
                boolean resizeImage = dripPush.optBoolean("resize_image", true);
                if (resizeImage)
                    ImageLoader.cache(context, bigImageUrl, NotificationUtils.getDensity(context));
                else
                    ImageLoader.cache(context, bigImageUrl);
            }
            NotificationUtils.saveString("dpm", dripPush.toString(), context);
            QG.showDripPush = true;
        }
    }

    /**
     * Adds utm_source only when the text "utm_source" appears nowhere in the URL, so any existing
     * value is kept.
     */
    private static String addUtmSource(String url) {
        if (url.indexOf("utm_source") < 0)
            return appendUtmParam(url, "utm_source", "QGAndroidPushNotification");
        return url;
    }

    /**
     * Adds key=value with '&' when the URL already has a '?', otherwise with '?'. The key and
     * value are URL-encoded. Example: "a/b#top" becomes
     * "a/b?utm_source=QGAndroidPushNotification#top", and "a?x=1" becomes
     * "a?x=1&utm_source=QGAndroidPushNotification".
     */
    private static String appendUtmParam(String url, String key, String value) {
        int queryStart = url.indexOf('?');
        int fragmentStart = url.indexOf('#');
        String param = (queryStart != -1 ? '&' : '?') + urlEncode(key) + "=" + urlEncode(value);
        // the parameter is inserted before any fragment
        return fragmentStart == -1 ? url + param : url.substring(0, fragmentStart) + param + url.substring(fragmentStart);
    }

    /**
     * Reads and clears the stored drip push, so it is sent at most once. When one is present and
     * the show flag is set, it is re-enqueued as an ordinary "QG" message with sendReceipt false,
     * so no received event is logged for it, and its id is saved under "dp". Returns true only
     * when a message was enqueued.
     */
    private boolean displayDripPushIfAny() {
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "inside displayDripPushIfAny");
        String dripPush = NotificationUtils.getString(context, "dpm", "");
        NotificationUtils.saveString("dpm", "", context);
        if (!dripPush.isEmpty() && QG.showDripPush) {
            Bundle bundle = new Bundle();
            try {
                JSONObject obj = new JSONObject(dripPush);
                obj.put("sendReceipt", false);
                NotificationUtils.saveLong("dp", obj.getLong("notificationId"), context);
                dripPush = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString("message", dripPush);
            final Intent intent = new Intent(context, NotificationJobIntentService.class);
            intent.setAction("QG");
            intent.putExtras(bundle);
            enqueueIntent(context, intent);
            QG.getInstance(context).logEvent("drip_notification_shown");
            return true;
        }
        return false;
    }

    /**
     * Cycles one renderer per image for an "animation" or "internalGif" message. Timing comes from
     * the template, defaulting to 15 s and 200 ms; with 5 images that gives 15000 / (5 × 200) = 15
     * rounds. An "animation" message first shows a basic-type rendering. The context is held
     * through a WeakReference, and the task ends if it has been collected.
     */
    private static class GifPlaybackTask extends AsyncTask<JSONObject, Void, Void> {

        final WeakReference<Context> contextRef;
        final String type;

        GifPlaybackTask(Context context, String type) {
            this.contextRef = new WeakReference<>(context);
            this.type = type;
        }

        @Override
        protected Void doInBackground(JSONObject... data) {
            try {
                JSONObject template = data[0].optJSONObject(type);
                int secondsToRun = template.optInt("secondsToRun", 15);
                int millisecondsToRefresh = template.optInt("millisecondsToRefresh", 200);
                Context context = contextRef.get();
                if (context == null) {
                    return null;
                }
                List<NotificationRenderer> list = buildCarouselNotifications(context, data[0]);
                if (gifThreadRunning && type.equalsIgnoreCase("animation")) {
                    NotificationRenderer expandableNotification = new NotificationRenderer(context, "basic");
                    expandableNotification.bind(data[0]);
                    expandableNotification.show();
                }
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "running " + type);
                int totalRotations = secondsToRun * 1000 / (list.size() * millisecondsToRefresh);
                for (int i = 0; i < totalRotations && gifThreadRunning; i++) {
                    for (int j = 0; j < list.size() && gifThreadRunning; j++) {
                        list.get(j).show();
                        try {
                            Thread.sleep(millisecondsToRefresh);
                        } catch (InterruptedException e) {
                            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Thread interrupted");
                        }
                    }
                }
                // After a run that was not stopped, an "internalGif" message is broadcast to
                // NotificationIntentProcessor with its type and full JSON. Only then is the
                // running flag cleared.
                if (gifThreadRunning && type.equalsIgnoreCase("internalGif")) {
                    Intent intent = new Intent(context, NotificationIntentProcessor.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("message", data[0].toString());
                    intent.putExtras(bundle);
                    context.sendBroadcast(intent);
                }
                gifThreadRunning = false;
            } catch (Exception e) {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "exception " + e);
            }
            return null;
        }
    }

    /**
     * Every Java platform must support UTF-8, so the checked exception is turned into an unchecked
     * one.
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Prefers the application context and falls back to the base context when it is null.
     */
    private void initContext() {
        if (getApplicationContext() == null)
            context = getBaseContext();
        else
            context = getApplicationContext();
    }

    /**
     * Switches a GIF message between its playing and paused forms and re-enqueues it after
     * stopping current playback. A "gif" message becomes "internalGif", with its template copied
     * under the new key and a played event logged. Any other type becomes "gif", with a paused
     * event. firstRun is forced to false, so the re-sent message skips the receipt check, storage
     * and the received event.
     */
    private void processInternalGif(Context context, Bundle bundle) throws JSONException {

        if (bundle == null) return;

        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "start of processInternalGif");
        String type = bundle.getString("type");
        resetPlaybackFlags();
        JSONObject data = new JSONObject(bundle.getString("message"));
        data.put("firstRun", false);
        Bundle bundles = new Bundle();

        if ("gif".equals(type)) {
            bundles.putString("type", "internalGif");
            QG.getInstance(context).logEvent("qg_gif_played");
            data.put("type", "internalGif");
            data.put("internalGif", data.optJSONObject(type));
        } else {
            bundles.putString("type", "gif");
            QG.getInstance(context).logEvent("qg_gif_paused");
            data.put("type", "gif");
            data.put("gif", data.optJSONObject(type));
        }

        bundles.putString("message", data.toString());
        final Intent intent = new Intent(context, NotificationJobIntentService.class);
        intent.setAction("QG");
        intent.putExtras(bundles);
        enqueueIntent(context, intent);
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "end of processInternalGif");
    }

    /**
     * Cycles the dynamic screens for about secondsToRun, using one renderer per screen from
     * buildSliderNotifications. The round count uses the screen count from the template: 6 s, 500
     * ms and 3 screens give 6000 / 1500 = 4 rounds. Clearing gifThreadRunning stops it after the
     * current sleep.
     */
    private static class DynamicPlaybackTask extends AsyncTask<JSONObject, Void, Void> {

        final WeakReference<Context> contextRef;
        final String type;

        DynamicPlaybackTask(Context context, String type) {
            this.contextRef = new WeakReference<>(context);
            this.type = type;
        }

        @Override
        protected Void doInBackground(JSONObject... data) {
            try {
                JSONObject template = data[0].optJSONObject(type);
                int secondsToRun = template.optInt("secondsToRun", 15);
                int millisecondsToRefresh = template.optInt("millisecondsToRefresh", 200);
                Context context = contextRef.get();
                if (context == null) {
                    return null;
                }
                List<NotificationRenderer> list = buildSliderNotifications(context, data[0]);
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "running " + type);
                int listSize;
                if (template.has("cs")) {
                    listSize = template.getJSONArray("cs").length();
                } else {
                    listSize = template.getJSONArray("screens").length();
                }
                int totalRotations = secondsToRun * 1000 / (listSize * millisecondsToRefresh);
                for (int i = 0; i < totalRotations && gifThreadRunning; i++) {
                    for (int j = 0; j < list.size() && gifThreadRunning; j++) {
                        list.get(j).show();
                        try {
                            Thread.sleep(millisecondsToRefresh);
                        } catch (InterruptedException e) {
                            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Thread interrupted");
                        }
                    }
                }
                // After a run that was not stopped the first screen is shown again so the
                // notification rests on its first state; an empty list throws here.
                if (gifThreadRunning)
                    list.get(0).show();
                gifThreadRunning = false;
            } catch (Exception e) {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "exception " + e);
            }
            return null;
        }
    }

    /**
     * Dispatches notify-scheme links by host. "click" logs the click, opens the embedded link (or
     * the app when it is "home") and may cancel the notification. "next" and "prev" enqueue a
     * frame change to the link's position, and "change" enqueues a dynamic screen change.
     * "dismiss" cancels the notification and may delete its channel. Any other host does nothing.
     */
    private void handleDeepLink(Context context, Intent intent) {
        Uri deepLink = Uri.parse(intent.getStringExtra("deepLink"));
        String path = deepLink.getHost();
        JSONObject data = new JSONObject();

        try {
            long notificationId = intent.getLongExtra("notificationId", 0);
            data.put("notificationId", notificationId);
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "deepLink::" + deepLink.toString());
            if ("click".equals(path)) { //notify://click
                QG.getInstance(context).setNotificationAndTime("lastClickNotification", notificationId);
                final boolean isHead = deepLink.getBooleanQueryParameter("head", false);
                String s = deepLink.getQueryParameter("pos");
                // A missing pos counts as 0. A non-numeric pos throws NumberFormatException, which
                // this method's JSONException handler does not catch, so it reaches onHandleWork.
                final int pos = Integer.parseInt(s == null ? "0" : s);
                // Head links report actionId 100 whatever their position; other links report the
                // position itself.
                data.put("actionId", isHead ? 100 : pos);
                data.put("qgTag", deepLink.getQueryParameter("qgTag"));

                s = deepLink.getQueryParameter("deepLink");
                // "home" means no target, and displayDeepLink then opens the app's launch intent.
                String realDeepLink = "home".equals(s) ? null : s;
                QG.getInstance(context).logEvent("notification_clicked", data);

                Bundle qgPayloadBundle = null;
                if (intent.hasExtra("qgPayload")) qgPayloadBundle = intent.getBundleExtra("qgPayload");

                //if click is of carousel then log carousel notification clicked
                if ("carousel".equals(deepLink.getQueryParameter("type"))) {
                    String image = deepLink.getQueryParameter("image");
                    String title = deepLink.getQueryParameter("title");
                    String message = deepLink.getQueryParameter("message");
                    logCarouselClick(context, notificationId, image, realDeepLink, title, message, qgPayloadBundle);
                }
                displayDeepLink(context, realDeepLink, qgPayloadBundle);
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "%s - %s", "deepLink", realDeepLink);

                String flag = deepLink.getQueryParameter("closeNotificationOnItemClick");
                if ("true".equals(flag)) {
                    // The notification is cancelled only when the link carries the exact string
                    // "true". A fixed default id is used when the extra is absent.
                    final int androidNotificationId = intent.getIntExtra("androidNotificationId", 281739);
                    cancelNotification(context, androidNotificationId);
                }
            } else if ("next".equals(path) || "prev".equals(path)) { //notify://next
                QG.getInstance(context).logEvent("notification_browsed", data);
                // Both directions use only the pos in the link, so the target position is fixed
                // when the link is built.
                sendDisplayFrame(deepLink);
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "%s - %s", "deepLink", deepLink);
            } else if ("change".equalsIgnoreCase(path)) { //notify://change for dynamic using deeplink
                final int actionId = intent.getIntExtra("actionId", 100);
                data.put("actionId", actionId);
                QG.getInstance(context).logEvent("notification_browsed", data);
                scheduleDisplayCorrespondingScreen(deepLink);
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "%s - %s", "deepLink", deepLink);
            } else if ("dismiss".equalsIgnoreCase(path)) {
                final int actionId = intent.getIntExtra("actionId", 100);
                data.put("actionId", actionId);
                QG.getInstance(context).logEvent("qg_notification_dismissed", data);
                cancelNotification(context, intent.getIntExtra("androidNotificationId", 281739));
                if (Build.VERSION.SDK_INT >= 26) {
                    String notificationChannelId = intent.getStringExtra("androidNotificationChannelId");
                    if (notificationChannelId.startsWith("AIQUA_")) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.deleteNotificationChannel(notificationChannelId);
                    }
                }
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Dismiss button pressed - Notification has been cleared");
            }
        } catch (JSONException e) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "JSONException - %s ", e);
        }
    }

    /**
     * Re-enqueues rather than rendering now, so the screen change runs as its own "dcs" work item
     * after the click has been logged.
     */
    private void scheduleDisplayCorrespondingScreen(Uri uri) {
        final Intent intent = new Intent(context, NotificationJobIntentService.class);
        String s = uri.getQueryParameter("pos");
        final int pos = Integer.parseInt(s == null ? "0" : s);
        intent.setAction("dcs");
        intent.putExtra("pos", pos);
        enqueueIntent(context, intent);
    }

    /**
     * Enqueued as "displayCorrespondingFrame", which stops any running animation before showing
     * the chosen list entry.
     */
    private void sendDisplayFrame(Uri uri) {
        final Intent intent = new Intent(context, NotificationJobIntentService.class);
        String s = uri.getQueryParameter("pos");
        final int pos = Integer.parseInt(s == null ? "0" : s);
        intent.setAction("displayCorrespondingFrame");
        intent.putExtra("pos", pos);
        enqueueIntent(context, intent);
    }

    /**
     * Either argument may be null, giving an intent with no action or no extras.
     */
    private void enqueueAction(Context context, String action, Bundle bundle) {
        final Intent intent = new Intent(context, NotificationJobIntentService.class);
        if (action != null) intent.setAction(action);
        if (bundle != null) intent.putExtras(bundle);
        enqueueIntent(context, intent);
    }

    /**
     * Handles non-notify taps and action buttons: it cancels when appropriate, logs the action
     * with its id and then runs the share, copy or open step selected by the extras.
     */
    private void handleNotificationAction(Context context, Intent intent) {
        final int androidNotificationId = intent.getIntExtra("androidNotificationId", 281739);
        // The notification stays visible for the four persistent share and copy kinds; every other
        // action cancels it. On API 26 and later, it also removes a channel with the prefix
        // checked below.
        if (!intent.getBooleanExtra("sharePhoneNumber", false) && !intent.getBooleanExtra("shareEmailPersistent", false) && !intent.getBooleanExtra("copyCode", false) && !intent.getBooleanExtra("copyPersistent", false)) {
            cancelNotification(context, androidNotificationId);
            if (Build.VERSION.SDK_INT >= 26) {
                String notificationChannelId = intent.getStringExtra("androidNotificationChannelId");
                if (notificationChannelId.startsWith("AIQUA_")) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.deleteNotificationChannel(notificationChannelId);
                }
            }
        }
        final String action = intent.getAction();
        JSONObject data = new JSONObject();

        try {
            final long notificationId = intent.getLongExtra("notificationId", 0);
            data.put("notificationId", notificationId);
            QG.getInstance(context).setNotificationAndTime("lastClickNotification", notificationId);
            // actionId is read as a string here, while handleDeepLink reads it as an int.
            if (intent.hasExtra("actionId")) {
                data.put("actionId", intent.getStringExtra("actionId"));
            }
        } catch (JSONException e) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "JSONException - %s ", e);
        }

        if (intent.getBooleanExtra("shareEmail", false)) {
            // Below API 26, email sharing opens the email activity. From API 26 on, it opens the
            // quick-reply activity with all of this intent's extras.
            if (Build.VERSION.SDK_INT < 26) {
                final Intent shareEmailIntent = new Intent(context, QGEmailActivity.class);
                shareEmailIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                shareEmailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                context.startActivity(shareEmailIntent);
            } else {
                Intent replyIntent = new Intent(context, QuickReplyActivity.class);
                final Bundle arg = intent.getExtras();
                for (String key : arg.keySet()) {
                    NotificationUtils.log(DEBUG, "NotificationJobIntentService", "inside nip- key: %s value: %s", key, arg.get(key));
                }
                replyIntent.putExtras(arg);
                replyIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                replyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                context.startActivity(replyIntent);
            }
        }

        if (intent.getBooleanExtra("sharePhoneNumber", false)) {
            Intent replyIntent = new Intent(context, QuickReplyActivity.class);
            if (intent.getExtras() != null) {
                final Bundle arg = intent.getExtras();
                for (String key : arg.keySet()) {
                    NotificationUtils.log(DEBUG, "NotificationJobIntentService", "inside nip- key: %s value: %s", key, arg.get(key));
                }
                replyIntent.putExtras(arg);
                replyIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                replyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                context.startActivity(replyIntent);
            }
        }
        if (intent.getBooleanExtra("copyCode", false)) {
            if (intent.hasExtra("qgPayload")) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("qgTextToCopy", intent.getBundleExtra("qgPayload").getString("qgTextToCopy"));
                clipboard.setPrimaryClip(clip);
                final Bundle payload = intent.getBundleExtra("qgPayload");
                if (payload != null) {
                    // A Toast needs a Looper thread, and this work runs on a background thread, so
                    // it is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, payload.getString("qgToast"), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // copyCode with a payload ends here after logging. Without a payload, the tap
                // continues to the common path below.
                QG.getInstance(context).logEvent(action, data);
                return;
            }
        }
        QG.getInstance(context).logEvent(action, data);

        // Share actions end after the event, so they never open a deep link.
        if (intent.hasExtra("shareEmail") || intent.hasExtra("sharePhoneNumber")) {
            return;
        }

        boolean poll = intent.getBooleanExtra("poll", false);
        // A poll answer, an actionId together with poll true, is only logged.
        if (intent.hasExtra("actionId") && poll)
            return;
        // With no deepLink extra, the url is null and displayDeepLink opens the app instead.
        String url = intent.hasExtra("deepLink") ? intent.getStringExtra("deepLink") : null;
        Bundle qgPayload = intent.hasExtra("qgPayload") ? intent.getBundleExtra("qgPayload") : null;
        displayDeepLink(context, url, qgPayload);
    }

    /**
     * Logs a received event only when the campaign asks for one, then hands the campaign to
     * InAppManager. When the campaign's condition is the "app_launched" event, that trigger is
     * fired at once.
     */
    private void handleInAppCampaign(JSONObject data) throws JSONException {
        JSONObject inAppObject = data.optJSONObject("inApp");
        if (inAppObject.optBoolean("sendReceipt", false)) {
            JSONObject inAppData = new JSONObject()
                    .put("notificationId", inAppObject.optLong("notificationId"))
                    .put("messageNo", inAppObject.optLong("messageNo"));
            QG.getInstance(context).logEvent("qg_inapp_received", inAppData);
        }
        InAppManager inAppManager = InAppManager.getInstance(getApplication());
        inAppManager.addCampaign(inAppObject);

        JSONObject whenCond = inAppObject.optJSONObject("whenCond");
        if (whenCond != null) {
            String eventName = whenCond.optString("eventName", "");
            if ("app_launched".equalsIgnoreCase(eventName))
                inAppManager.trigger(eventName, null);
        }
    }

    /**
     * With a URL, opens it through ACTION_VIEW and passes it, with utm_source added, to
     * ReferrerTracker; the intent itself keeps the URL unchanged. Without a URL, it opens the
     * app's launch intent, and if the package has none nothing starts. The close-dialogs broadcast
     * is sent before the activity starts, so the notification shade is collapsed.
     */
    private static void displayDeepLink(Context context, String url, Bundle bundle) {
        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Inside display deepLink");
        Intent async;
        if (url != null) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "%s - %s", "deepLink", url);
            async = new Intent(Intent.ACTION_VIEW);
            ReferrerTracker.track(context, addUtmSource(url));
            Uri gifLink = Uri.parse(url);
            async.setData(gifLink);
        } else {
            final PackageManager pm = context.getPackageManager();
            async = pm.getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        }
        if (async != null) {
            if (bundle != null) async.putExtras(bundle);
            async.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            async.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            context.startActivity(async);
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "End of display deepLink");
        }
    }

    /**
     * Null fields are left out of the event. Payload keys are merged last, so a payload key such
     * as "title" replaces the value from the link.
     */
    private void logCarouselClick(Context context, long notificationId, String image, String deepLink, String title, String message, Bundle bundle) {
        try {
            JSONObject carouselObject = new JSONObject();
            carouselObject.put("notificationId", notificationId);

            if (image != null) {
                carouselObject.put("image", image);
            }

            if (deepLink != null) {
                carouselObject.put("deepLink", deepLink);
            }

            if (title != null) {
                carouselObject.put("title", title);
            }

            if (message != null) {
                carouselObject.put("message", message);
            }

            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    carouselObject.put(key, bundle.get(key));
                }
            }

            QG.getInstance(context).logEvent("qg_carousel_clicked", carouselObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running frame animation or playback task before cancelling, so every cancel made
     * through this method also ends those loops.
     */
    static void cancelNotification(Context context, int androidNotificationId) {
        resetPlaybackFlags();
        final NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(androidNotificationId);
    }

    /**
     * Enqueues "socnbb" and then "dbg" as separate work items in that order: first the carousel
     * blink restarts, then any pending GIF.
     */
    private void startCarouselAndDebug(Context context) {
        enqueueAction(context, "socnbb", null);
        enqueueAction(context, "dbg", null);
    }

    /**
     * Requests settings, a pending notification and in-app campaigns and applies the response. The
     * exit push is requested only while none is stored under "fep". A non-200 response ends the
     * call with nothing changed. Only the first line of the body is read and parsed. Any exception
     * is logged, and the stream and connection are closed in finally.
     */
    private void fetchInAppCampaigns() {
        long lvn = NotificationUtils.getLong(getApplicationContext(), "lvn", 0);
        // The stored version is sent 3600 lower when positive; for example, 10000 is sent as 6400,
        // and 0 stays 0.
        if (lvn > 0) lvn = lvn - 3600;
        long nvn = NotificationUtils.getLong(getApplicationContext(), "nvn", 0);
        long userId = NotificationUtils.getUserId(context);
        String appId = NotificationUtils.getPreferences(context).getString("appId", "");
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url;
            if (NotificationUtils.getString(context, "fep").isEmpty()) {
                url = new URL(String.format("https://users.push-backend.example/qg-data?device=android&settings=%s&exit-push=%s&notification=%s&inapp=%s&versionNo=%s&appId=%s&userId=%s&nvn=%s", 1, 1, 1, 1, lvn, appId, Long.toString(userId), nvn));
            } else {
                url = new URL(String.format("https://users.push-backend.example/qg-data?device=android&settings=%s&inapp=%s&notification=%s&versionNo=%s&appId=%s&userId=%s&nvn=%s", 1, 1, 1, lvn, appId, Long.toString(userId), nvn));
            }
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "url: %s", url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            int resCode = urlConnection.getResponseCode();
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Response Code : " + urlConnection.getResponseCode());
            if (resCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
            } else {
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "InApp campaigns are not updated");
                return;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            final String responseStr = in.readLine();
            final JSONObject response = new JSONObject(responseStr);
            try {
                if (response.has("interval")) {
                    NotificationUtils.saveLong("interval", response.getLong("interval"), context);
                }
                // A non-empty message is re-enqueued as a "QG" work item, so it goes through
                // processMessage like a pushed message.
                if (response.has("notification")) {
                    JSONObject notificationObj = response.getJSONObject("notification");
                    NotificationUtils.saveLong("nvn", notificationObj.optLong("nvn", 0), getApplicationContext());
                    JSONObject messageObj = notificationObj.getJSONObject("message");
                    if (messageObj.length() == 0) {
                        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "message is empty: " + messageObj.toString());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("message", messageObj.toString());
                        Intent pushMsgIntent = new Intent(context, NotificationJobIntentService.class);
                        pushMsgIntent.setAction("QG");
                        pushMsgIntent.putExtras(bundle);
                        enqueueIntent(context, pushMsgIntent);
                    }
                }

                // The exit push is saved only while none is stored, so the first one received is
                // kept.
                boolean fep = NotificationUtils.getString(context, "fep").isEmpty();
                if (fep) {
                    if (response.has("exit-push")) {
                        JSONObject exitPush = response.optJSONObject("exit-push");
                        NotificationUtils.log(DEBUG, "NotificationJobIntentService", "First exit push message: " + exitPush.toString());
                        NotificationUtils.saveString("fep", exitPush.toString(), context);
                    }
                }
            } catch (Exception e) {
                // Failures in this block are logged and do not stop the campaign handling below.
                NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Exception in fetch/add first exit push: %s", e);
            }

            JSONObject inAppObj = response.optJSONObject("inapp");
            NotificationUtils.saveLong("lvn", inAppObj.optLong("versionNo", 0), getApplicationContext());
            JSONArray cams = inAppObj.optJSONArray("campaigns");
            Map<String, AiqInbox> AiqInboxes = new HashMap<>();
            for (int i = 0; i < cams.length(); i++) {
                JSONObject campaign = cams.getJSONObject(i);
                JSONObject inApp = campaign.optJSONObject("inApp");
                // Types 1, 2, 3 and 5 go to handleInAppCampaign. Type 4 entries become inbox
                // records while fewer than recordLimit are collected and the current time lies
                // within their start and end times, which are in seconds and multiplied by 1000
                // before comparing. Other types are skipped.
                int type = inApp.optInt("type");
                if (type == 1 ||
                        type == 2 ||
                        type == 3 ||
                        type == 5) {
                    handleInAppCampaign(cams.getJSONObject(i));
                }
                if(type == 4){
                    if(AiqInboxes.size()<AiqInbox.recordLimit && System.currentTimeMillis()>=campaign.optJSONObject("inApp").optLong("startTime")*1000L && System.currentTimeMillis()<campaign.optJSONObject("inApp").optLong("endTime")*1000L)
                        AiqInboxes.put(Long.toString(inApp.optLong("notificationId")), AiqInbox.getAiqInbox(campaign));
                }
            }
            // The collected map, which may be empty, is handed over in one call.
            AiqInbox.updateInboxes(context,AiqInboxes);
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "response is : %s", responseStr);
        } catch (Exception e) {
            NotificationUtils.log(DEBUG, "NotificationJobIntentService", "Exception in fetch/add inapp campaigns : %s", e);
        } finally {
            NotificationUtils.closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
