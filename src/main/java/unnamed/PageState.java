/*
 * Bundles several unrelated features into one DeviceService class whose five untyped fields mean
 * different things depending on which constructor built the instance. Groups of methods include
 * cast settings, playback credentials, device status and license requests, trie-based sequence
 * matching with glyph checks, pointer-input dispatch, content and subscription access resolution,
 * messaging auto-init and a paged visible range. Each group only works on an instance made by its
 * matching constructor, because every method casts the shared fields to the types that constructor
 * stored. Device requests need ensureSession to create the API client before fetchDeviceStatus
 * uses it, and the public request methods call it first.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.device.DeviceError;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import androidx.compose.runtime.IntState;
import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerInputEvent;
import androidx.compose.ui.input.pointer.PositionCalculator;
import tv.mirada.iris.android.androidinterface.comms.Result;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;

public final class PageState implements DeviceService {
    /**
     * Main collaborator, whose type depends on the constructor: a receiver class name, a playback
     * view model, an int state, a layout root, a subscription holder, an API client factory, a
     * processor config, an unread counter or a subscriber.
     */
    public Object source;
    /**
     * Secondary object: notification settings, a subscription list, a page cache, hit results, a
     * clock, a matcher code-point array, the device API client (created lazily by ensureSession)
     * or the FirebaseMessaging instance.
     */
    public Object value;
    /**
     * Per-mode boolean: the enabled switch in access and credentials modes, the re-entry guard in
     * measureAndLayout, and the done-once marker in initialize.
     */
    public boolean flag;
    /**
     * Extra per-mode object, such as the hardware id string, the channel repository, the metadata
     * repository or the auto-init callback.
     */
    public Object extra;
    /**
     * Per-mode storage, such as the extra request headers map, the pointer converter, the glyph
     * checker, the access store or the persisted auto-init Boolean.
     */
    public Object store;

    /**
     * Any argument other than 7 prepares cast settings for createRequest and turns the flag on.
     * Exactly 7 only stores an empty unmodifiable list in value, so findSubscription returns null
     * for every id.
     */
    public PageState(int i) {
        if (i != 7) {
            this.source = "com.google.android.gms.cast.framework.media.MediaIntentReceiver";
            this.value = new NotificationSettingsBuilder().build();
            this.flag = true;
            return;
        }
        this.value = Collections.unmodifiableList(Collections.emptyList());
    }

    /**
     * Credentials mode. value (read as a ProfileProvider) starts null and flag starts false, so
     * until they are set buildCredentials treats the profile as not minor and passes false as its
     * last argument.
     */
    public PageState(PlaybackViewModel playbackViewModel, UserPlaybackModel userPlaybackModel, UserSession userSession) {
        this.source = playbackViewModel;
        this.extra = userPlaybackModel;
        this.store = userSession;
        this.value = null;
        this.flag = false;
    }

    /**
     * Paging mode: the first index and the visible count each get a state holder, and the page
     * cache is seeded with the same first index, so the first updateVisibleRange with that index
     * leaves the range untouched.
     */
    public PageState(int i, int i2) {
        this.source = new IntStateHolder(i);
        this.extra = new IntStateHolder(i2);
        this.value = new PageCache(i);
    }

    /**
     * Pointer mode. The converter in store and the HitResults in value are reused by every
     * measureAndLayout call, so those calls must not overlap.
     */
    public PageState(androidx.compose.ui.node.a root) {
        this.source = root;
        this.extra = new io.sentry.y2(root.x.b_3);
        this.store = new PointerConverter(0);
        this.value = new HitResults();
    }

    /**
     * Access mode. subscription supplies the billing model and entitlement availability,
     * assetSession supplies the purchases, deviceSession supplies channel logos, and enabled
     * allows the rental-only result.
     */
    public PageState(boolean enabled, SubscriptionHolder subscription, ChannelRepository deviceSession, AccessStore assetSession) {
        Clock clock = new Clock(0L);
        this.flag = enabled;
        this.source = subscription;
        this.extra = deviceSession;
        this.store = assetSession;
        this.value = clock;
    }

    /**
     * Device mode. The header map is concurrent because it may be read while being filled, and
     * value stays null until ensureSession builds the client.
     */
    public PageState(ApiClientFactory session, String hardwareId) {
        this.source = session;
        this.extra = hardwareId;
        this.store = new ConcurrentHashMap<>();
    }

    /**
     * The fields are assigned before the loop because processSequence reads extra, flag and value
     * to build its match state.
     */
    public PageState(MetadataRepository manager, ProcessorConfig context, PaintGlyphChecker addedItems, Set traversalSet) {
        this.source = context;
        this.extra = manager;
        this.store = addedItems;
        this.flag = false;
        this.value = null;
        // An empty set needs no preprocessing. Otherwise each code-point array becomes a string
        // that is matched once with maxLines 1 and replaceAll true, so hasGlyph is never consulted
        // here.
        if (!traversalSet.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) traversalSet) {
                String string = new String(codePoints, 0, codePoints.length);
                StringMatchCollector stringBuilderWrapper = new StringMatchCollector(string, 0, 0);
                processSequence(string, 0, string.length(), 1, true, stringBuilderWrapper);
            }
        }
    }

    /**
     * Unread-count mode, starting from a float state of 0 and an empty list.
     */
    public PageState(UnreadCounter unreadCount, boolean hasAccessToUnreadCount) {
        this.flag = hasAccessToUnreadCount;
        this.source = unreadCount;
        this.extra = FloatStates.of(0.0f);
        this.store = new ArrayList<>();
    }

    /**
     * Messaging mode. flag starts false, so the first initialize call does the real work.
     */
    public PageState(FirebaseMessaging firebaseMessaging, Subscriber subscriber) {
        this.value = firebaseMessaging;
        this.source = subscriber;
    }

    /**
     * Returns true when any element has exactly the given plan type, compared by identity as enum
     * constants. An empty list gives false. Every element must be a DeliveryProduct, or the cast
     * throws.
     */
    public static boolean hasPlanType(List list, PlanType planType) {
        Object obj;
        Iterator it = ((Iterable) list).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            DeliveryProduct product = (DeliveryProduct) obj;
            if (product.planType == planType) {
                break;
            }
        }
        return obj != null;
    }

    /**
     * Acts only on a collapsed cursor with no modifier keys. It deletes the whole first atomic
     * span that ends at the cursor when going backward, starts at it when going forward, or
     * strictly contains it. Returns true when the key was consumed.
     */
    public static boolean deleteSpanOnBackspace(Editable text, KeyEvent event, boolean isBackward) {
        // With Shift, Ctrl or any other modifier held, returns false so the editor's default
        // deletion runs.
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        // A value of -1 means the text has no selection. A real range selection is also left to
        // the default handling, which removes the selected range.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        AtomicSpan[] spans = text.getSpans(selectionStart, selectionEnd, AtomicSpan.class);
        if (spans != null && spans.length > 0) {
            for (AtomicSpan span : spans) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                // Example, cursor at 5: going backward deletes a span covering 2–5; going forward
                // deletes a span covering 5–9; a span covering 3–7 is deleted in either direction.
                // A span covering 5–9 with backward deletion does not match.
                if ((isBackward && spanEnd == selectionStart) || (!isBackward && spanStart == selectionStart)
                        || (selectionStart > spanStart && selectionStart < spanEnd)) {
                    // Only the first qualifying span, in the order getSpans returns them, is
                    // removed; the method then reports the key as handled.
                    text.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts a device error into the app's error type through the generated ordinal table. A
     * null error maps to index -1, which, like any error with no table entry, falls to
     * GENERIC_ERROR.
     */
    public static ErrorType toErrorType(DeviceError error) {
        switch (error == null ? -1 : DeviceErrorMappings.$SwitchMap$unnamed$DeviceError[error.ordinal()]) {
            case 1: {
                return ErrorType.WRONG_REQUEST;
            }
            case 2: {
                return ErrorType.SUBSCRIBER_DEACTIVATED;
            }
            case 3: {
                return ErrorType.NOT_FOUND;
            }
            case 4: {
                return ErrorType.UNAUTHORIZED;
            }
            case 5: {
                return ErrorType.FORBIDDEN;
            }
            case 6: {
                return ErrorType.INTERNAL_SERVER_ERROR;
            }
            default: {
                return ErrorType.GENERIC_ERROR;
            }
        }
    }

    /**
     * Builds the cast request from fields set by the int constructor. extra must be a String or
     * null, or the cast throws.
     */
    public final CastMediaSettings createRequest() {
        ObjectChecks.check(this.store);
        return new CastMediaSettings((String) this.source, (String) this.extra, null, (NotificationSettings) this.value, false, this.flag);
    }

    /**
     * Combines delivery types, session id, active service id and a profile check into playback
     * credentials. Delivery types go into a HashSet, so duplicates collapse and the joined order
     * is not fixed. Example: primary service "OTT", active service "OTT" and a recording feature
     * produce "OTT" and "NPVR" joined by a comma. Without a playback model the string is just
     * "OTT".
     */
    public final PlaybackCredentials buildCredentials(String floraID) {
        UserPlaybackModel playbackModel = (UserPlaybackModel) this.extra;
        String fallbackType = "OTT";
        String str;
        if (playbackModel != null) {
            HashSet set = new HashSet<>();
            Account account = playbackModel.account;
            ServiceInfo primaryService = account.getPrimaryService();
            String primaryType = primaryService != null ? primaryService.deliveryType : null;
            // A missing primary service or delivery type still adds the "OTT" fallback, so the set
            // never starts empty.
            set.add(primaryType != null ? primaryType : fallbackType);
            ServiceInfo activeService = playbackModel.getActiveService();
            if (activeService != null) {
                set.add(activeService.deliveryType);
            }
            FeatureSet features = account.getFeatures();
            List items;
            Feature pvr;
            if (features != null && (items = features.getItems()) != null) {
                Iterator it = ((Iterable) items).iterator();
                Object next;
                // Stops at the first RecordingFeature in the feature list; next stays null when
                // there is none.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!((Feature) next instanceof RecordingFeature));
                pvr = (Feature) next;
            } else {
                pvr = null;
            }
            if (pvr != null) {
                set.add("NPVR");
            }
            str = ListUtils2.joinToString(new ArrayList<>(set), ",", null, null, 0, null, null, 62);
        } else {
            str = "OTT";
        }
        UserSession userSession = (UserSession) this.store;
        // An absent session gives an empty session id rather than null.
        String sessionId = userSession != null ? userSession.getSessionId() : "";
        UserPlaybackModel currentModel = (UserPlaybackModel) this.extra;
        ServiceInfo service;
        String serviceId;
        if (currentModel != null && (service = currentModel.getActiveService()) != null) {
            serviceId = service.id;
        } else {
            serviceId = null;
        }
        ProfileProvider profileProvider = (ProfileProvider) this.value;
        Profile profile = profileProvider != null ? profileProvider.getProfile() : null;
        boolean isMinor;
        // isMinor is true only when the current profile's age category is MINOR; with no provider
        // or profile it stays false.
        if (profile != null) {
            Profile currentProfile = ((ProfileProvider) this.value).getProfile();
            isMinor = (currentProfile != null ? currentProfile.ageCategory : null) == AgeCategory.MINOR;
        } else {
            isMinor = false;
        }
        // The last argument is true only when flag is set and the profile is not a minor.
        return new PlaybackCredentials(floraID, str, sessionId, serviceId, !isMinor && this.flag);
    }

    @Override
    public final boolean isEnabled() {
        // Reports the mode flag passed to the constructor that set it.
        return this.flag;
    }

    @Override
    public final Result requestLicense(String auth, String drmId, String licenseUrl, String licenseRequest, String spekeContentId) {
        // ensureSession must run first so fetchDeviceStatus has a client that matches the current
        // pack id.
        ensureSession();
        Result fetchDeviceStatus = fetchDeviceStatus();
        if (!fetchDeviceStatus.isSuccess()) {
            DeviceError error = (DeviceError) fetchDeviceStatus.error;
            // A status failure is translated to ErrorType before returning, while registration
            // failures below pass their own code, sub-code and error through.
            return new Result(toErrorType(error), null);
        }
        DeviceStatus deviceStatus = (DeviceStatus) fetchDeviceStatus.data;
        RegistrationApi registrationApi = AppContext.registrationApi;
        // Registers with the token from the device status using the app-wide registration API.
        Result registration = registrationApi.register(deviceStatus.token);
        if (!registration.isSuccess()) {
            int code = registration.code;
            // The sub-code is narrowed to short, so any value outside 16 bits wraps.
            short subCode = (short) registration.subCode;
            Object error = registration.error;
            return new Result(code, subCode, error, null, null);
        }
        RegistrationResponse response = (RegistrationResponse) registration.data;
        RegisteredDevice device = new RegisteredDevice(response);
        device.token = deviceStatus.token;
        // Logs the timezone reported by the server next to the system default. The device then
        // takes the server's value.
        Logger.log(1, "DeviceService", "timezones: [device/register response: " + deviceStatus.timezone + ", system = " + TimeZone.getDefault().getID() + "]");
        device.timezone = deviceStatus.timezone;
        int status = device.status;
        return new SuccessResult(status, device);
    }

    @Override
    public final Result requestByUrl(String sessionToken) {
        // Returns success with status 0 and an empty response without any network call.
        return new SuccessResult(0, new EmptyResponse());
    }

    @Override
    public final Result requestByRequest(ContentMetadata request) {
        // Uses the same status check as requestLicense, but builds the device from the given
        // metadata instead of a registration response.
        ensureSession();
        Result fetchDeviceStatus = fetchDeviceStatus();
        Result result;
        if (!fetchDeviceStatus.isSuccess()) {
            DeviceError error = (DeviceError) fetchDeviceStatus.error;
            result = new Result(toErrorType(error), null);
        } else {
            RegisteredDevice device = new RegisteredDevice(ResponseMappers.fromMetadata(request));
            DeviceStatus deviceStatus = (DeviceStatus) fetchDeviceStatus.data;
            device.token = deviceStatus.token;
            device.timezone = deviceStatus.timezone;
            // The success status comes from the device built from the request, and the token and
            // timezone come from the fetched status.
            result = new SuccessResult(device.status, device);
        }
        return result;
    }

    public final SubscriptionInfo findSubscription(String str) {
        // A null or empty id returns null without scanning.
        if (!StringUtils.isNullOrEmpty(str)) {
            List list = (List) this.value;
            List emptyList = Lists.EMPTY;
            if (list != null && !list.isEmpty()) {
                // Linear scan of the list in value; the first entry whose id equals the argument
                // wins.
                for (SubscriptionInfo subscription : (List<SubscriptionInfo>) this.value) {
                    if (str.equals(subscription.id)) {
                        return subscription;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Caches the answer in the glyph's flags. The low two bits are 0 for untested, 1 for not
     * renderable and 2 for renderable, and the 4 bit is kept. Example: flags 4 with a renderable
     * text become 6 and return true, and later calls skip the measurement.
     */
    public final boolean hasGlyph(CharSequence charSequence, int i, int end, GlyphEntry glyph) {
        if ((glyph.flags & 3) == 0) {
            GlyphChecker checker = (GlyphChecker) this.store;
            GlyphMetadata glyphDetails = glyph.getMetadata();
            int offset = glyphDetails.fieldOffset(8);
            if (offset != 0) {
                glyphDetails.buffer.getShort(offset + glyphDetails.position);
            }
            PaintGlyphChecker processor = (PaintGlyphChecker) checker;
            // A per-thread builder is reused, so its length is reset before each use.
            StringBuilder sb = (StringBuilder) PaintGlyphChecker.BUILDER.get();
            if (sb == null) {
                sb = new StringBuilder();
                PaintGlyphChecker.BUILDER.set(sb);
            }
            sb.setLength(0);
            // Copies the characters from i up to but not including end, which is the matched
            // sequence.
            while (i < end) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            TextPaint textPaint = processor.paint;
            String text = sb.toString();
            int level = GlyphSupport.level;
            // The test uses the checker's paint, so the answer depends on that paint's font.
            boolean measurable = GlyphTester.hasGlyph(textPaint, text);
            int detailsFlags = glyph.flags & 4;
            glyph.flags = measurable ? detailsFlags | 2 : detailsFlags | 1;
        }
        return (glyph.flags & 3) == 2;
    }

    /**
     * Synchronized and guarded by flag, so the preference lookup and subscription happen at most
     * once per instance.
     */
    public final synchronized void initialize() {
        if (this.flag) {
            return;
        }
        // A stored explicit value makes the subscription unnecessary. Only when none exists is a
        // callback registered and kept in extra.
        if ((this.store = readAutoInitFlag()) == null) {
            AutoInitHandler callback = new AutoInitHandler(this);
            this.extra = callback;
            // The subscriber must actually be an EventDispatcher, or this cast throws.
            EventDispatcher dispatcher = (EventDispatcher) (Subscriber) this.source;
            dispatcher.subscribe(dispatcher.executor, callback);
        }
        this.flag = true;
    }

    public final synchronized boolean isAutoInitEnabled() {
        // Runs initialize first so store holds the persisted value, if any.
        initialize();
        Boolean persisted = (Boolean) this.store;
        if (persisted != null) {
            return persisted.booleanValue();
        }
        // With no explicit setting, falls back to the app-level data-collection setting.
        return ((FirebaseMessaging) this.value).a.isCollectionEnabled();
    }

    public final void ensureSession() {
        // Reads the current user's pack id on every call.
        String userPackId = AppContext.settings.user.getPackId();
        // The client is rebuilt when none exists or when the pack id has changed. Example: after
        // switching from pack A to pack B the next request creates a new client.
        if ((DeviceApi) this.value == null || !StringUtils.same(((ApiClientFactory) this.source).packId, userPackId)) {
            ApiClientFactory factory = (ApiClientFactory) this.source;
            // The pack id is stored on the factory before create so the new client is built for
            // it.
            factory.packId = userPackId;
            this.value = (DeviceApi) factory.create();
        }
    }

    /**
     * Walks the metadata trie one code point at a time from start and reports each complete
     * sequence as [start, position) through output.onMatch. It stops after maxLines reports, when
     * onMatch returns false, or at end. When replaceAll is false, sequences that hasGlyph says the
     * paint can already draw are skipped. It always returns output.result().
     */
    public final Object processSequence(CharSequence charSequence, int start, int end, int maxLines, boolean replaceAll, MatchCallback output) {
        // A fresh state per call starts at the trie root, so no match carries over between calls.
        EmojiMatchState state = new EmojiMatchState((TrieNode) ((MetadataRepository) this.extra).root, this.flag, (int[]) this.value);
        int codePoint = Character.codePointAt(charSequence, start);
        boolean merge = true;
        int glyphCount = 0;
        outer:
        while (true) {
            // Each outer pass restarts position at the current start. codePoint already holds the
            // code point at start when a pass begins.
            int position = start;
            while (position < end && glyphCount < maxLines && merge) {
                SparseArray children = state.node.children;
                TrieNode node;
                if (children == null) {
                    node = null;
                } else {
                    node = (TrieNode) children.get(codePoint);
                }
                // 1 = no match, 2 = keep walking, 3 = match complete
                int action;
                // Outside walking mode, a child of the current node starts a match at depth 1;
                // otherwise the state resets and this code point counts as no match.
                if (state.mode != 2) {
                    if (node == null) {
                        state.reset();
                        action = 1;
                    } else {
                        state.mode = 2;
                        state.node = node;
                        state.depth = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    state.node = node;
                    state.depth++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // text presentation selector ends the match
                    state.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    // The walk cannot continue. If the current node has an entry, the sequence so
                    // far is complete, but a one-code-point sequence counts only when
                    // isSingleMatchAllowed allows it. Code point 65039 instead reaches the last
                    // branch and keeps walking without moving in the trie.
                    TrieNode current = state.node;
                    if (current.entry != null) {
                        if (state.depth == 1) {
                            if (!state.isSingleMatchAllowed()) {
                                state.reset();
                                action = 1;
                            } else {
                                state.matchedNode = state.node;
                                state.reset();
                                action = 3;
                            }
                        } else {
                            state.matchedNode = current;
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                // The last code point is recorded for every outcome, before the outcome is acted
                // on.
                state.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // The code point that ended the match has not been consumed. Setting start
                        // to position lets the next pass examine it again with codePoint still
                        // holding it.
                        if (!replaceAll && hasGlyph(charSequence, start, position, state.matchedNode.entry)) {
                            start = position;
                            continue outer;
                        }
                        merge = output.onMatch(charSequence, start, position, state.matchedNode.entry);
                        // Only reported matches count toward maxLines; skipped ones do not.
                        glyphCount++;
                        start = position;
                        continue outer;
                    }
                    // Advances by one or two chars, so surrogate pairs are handled as single code
                    // points.
                    position += Character.charCount(codePoint);
                    if (position < end) {
                        codePoint = Character.codePointAt(charSequence, position);
                    }
                    continue;
                }
                // On no match, drops one code point from the front and retries from there.
                // Example: for "xY" where x has no child, start moves past x.
                start += Character.charCount(Character.codePointAt(charSequence, start));
                if (start < end) {
                    codePoint = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }
            // Input ran out mid-walk: the pending sequence ending at position is reported under
            // the same completeness, count, stop and glyph rules as inside the loop.
            if (state.mode == 2 && state.node.entry != null && (state.depth > 1 || state.isSingleMatchAllowed())
                    && glyphCount < maxLines && merge
                    && (replaceAll || !hasGlyph(charSequence, start, position, state.node.entry))) {
                output.onMatch(charSequence, start, position, state.node.entry);
            }
            return output.result();
        }
    }

    /**
     * Returns 0 at once when a call is already in progress (flag set). Otherwise it returns bit
     * flags: 1 when the dispatch call returned true, and 2 when a moved pointer's change was
     * consumed. Example: dispatched with a consumed drag gives 3. flag is cleared on every exit,
     * including exceptions.
     */
    public final int measureAndLayout(PointerInputEvent forceRequest, PositionCalculator positionCalculator, boolean allowDispatch) {
        if (this.flag) {
            return 0;
        }
        InternalPointerEvent result;
        try {
            // Set before conversion so a nested call during it sees the guard. It is cleared again
            // if conversion throws.
            this.flag = true;
            result = ((PointerConverter) this.store).convert(forceRequest, positionCalculator);
        } catch (Throwable t) {
            this.flag = false;
            throw t;
        }
        Object changes = result.changes;
        int dispatched;
        boolean movementConsumed = true;
        try {
            boolean anyPressed = false;
            // Any pointer that is down now or was down before switches hit testing to newly
            // pressed pointers only.
            for (Object item : ((Map) changes).values()) {
                PointerChange change = (PointerChange) item;
                if (change.pressed || change.previouslyPressed) {
                    anyPressed = true;
                    break;
                }
            }
            // with no pointer down every change is hit-tested, otherwise only newly pressed ones
            boolean hitAll = !anyPressed;
            for (PointerChange node : (Collection<PointerChange>) ((Map) changes).values()) {
                if (!hitAll && !PointerChanges.isNewlyPressed(node)) {
                    continue;
                }
                // A type of 1 is passed through as the touch flag.
                boolean isTouch = node.type == 1;
                androidx.compose.ui.node.a root = (androidx.compose.ui.node.a) this.source;
                long offset = node.position;
                HitResults hits = (HitResults) this.value;
                NodeFactory factory = androidx.compose.ui.node.a.J;
                root.x(offset, hits, isTouch, true);
                // Results are handed over per pointer id and then cleared, because one HitResults
                // object is reused for every change.
                if (!((HitResults) this.value).isEmpty()) {
                    ((io.sentry.y2) this.extra).h(node.id, (HitResults) this.value);
                    ((HitResults) this.value).clear();
                }
            }
            ((NodeTree) ((io.sentry.y2) this.extra).d).removeDetachedNodes();
            // The dispatch call's boolean supplies bit 1 of the result.
            dispatched = ((io.sentry.y2) this.extra).s(result, allowDispatch) ? 1 : 0;
            consumed:
            {
                // When movement is suppressed, the scan is skipped and bit 2 stays off. Otherwise
                // any change with a non-zero position delta that is consumed sets it.
                if (!result.suppressMovement) {
                    for (Object item : ((Map) changes).values()) {
                        PointerChange node = (PointerChange) item;
                        if (!Offsets.equal(PointerChanges.positionDelta(node, true), Offsets.ZERO) && node.isConsumed()) {
                            break consumed;
                        }
                    }
                }
                movementConsumed = false;
            }
        } catch (Throwable t) {
            this.flag = false;
            throw t;
        }
        // Combines bit 2 for consumed movement with bit 1 for dispatch.
        int flags = (movementConsumed ? 2 : 0) | dispatched;
        this.flag = false;
        return flags;
    }

    public final void reset() {
        // Skipped during an active measureAndLayout so converter and tree state are not cleared
        // mid-dispatch.
        if (!this.flag) {
            ((PointerConverter) this.store).pointers.clear();
            // Clears the tracked pointers, then the node tree and the root's children.
            io.sentry.y2 y2 = (io.sentry.y2) this.extra;
            ((NodeTree) y2.d).clear();
            ((NodeTree) y2.d).root.clearChildren();
        }
    }

    /**
     * The shared-preferences value under "auto_init" wins. Next comes the manifest meta-data key,
     * and null means neither is set, so the caller uses the app default.
     */
    public final Boolean readAutoInitFlag() {
        AppHandle app = ((FirebaseMessaging) this.value).a;
        app.ensureAlive();
        Context context = app.context;
        SharedPreferences sp = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sp.contains("auto_init")) {
            return sp.getBoolean("auto_init", false);
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // Flag 128 is PackageManager.GET_META_DATA, without which metaData would not be
                // filled in.
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 128);
                if (appInfo != null) {
                    BaseBundle metaData = appInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return appInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A missing package name is ignored and treated like an absent setting.
        return null;
    }

    /**
     * Calls the status endpoint synchronously. Any exception, including a null client when
     * ensureSession has not run, is printed and returned as GENERIC_ERROR. A successful response
     * with a body is mapped by its resultCode; everything else is mapped by its HTTP code.
     */
    public final Result fetchDeviceStatus() {
        DeviceError status = DeviceError.GENERIC_ERROR;
        HttpResponse response;
        try {
            Map jsonObject = (ConcurrentHashMap) this.store;
            String timeZone = TimeZone.getDefault().getID();
            KeyValuePair map = new KeyValuePair("IRIS-TIMEZONE", timeZone);
            Map headers;
            // With no extra headers, a one-entry map holding just the timezone header is enough.
            if (jsonObject.isEmpty()) {
                headers = MapUtils.mapOf(map);
            } else {
                // Copies into a LinkedHashMap so the shared concurrent map is never changed.
                // Putting the timezone last overrides any stored header with the same key.
                Map headerMap = new LinkedHashMap<>(jsonObject);
                headerMap.put("IRIS-TIMEZONE", timeZone);
                headers = headerMap;
            }
            DeviceApi service = (DeviceApi) this.value;
            // The hardware id is passed as both path or query arguments.
            response = service.getStatus(headers, (String) this.extra, (String) this.extra).execute();
        } catch (Throwable exception) {
            exception.printStackTrace();
            return new Result(status, null);
        }

        if (response.isSuccessful()) {
            Object rawBody = response.body;
            if (rawBody != null) {
                DeviceStatus body = (DeviceStatus) rawBody;
                // Only code 0 with a non-empty token succeeds. Example: code 13 gives
                // SUBSCRIBER_DEACTIVATED, and an unlisted code such as 5 keeps GENERIC_ERROR.
                switch (body.resultCode) {
                    case 0:
                        if (StringUtils.isNullOrEmpty(body.token)) {
                            status = DeviceError.MISSING_TOKEN;
                            return new Result(status, null);
                        }
                        return new Result(null, body);
                    case -1:
                        status = DeviceError.LANGUAGES_NOT_AVAILABLE;
                        break;
                    case 1:
                    case 2:
                        status = DeviceError.BAD_REQUEST;
                        break;
                    case 3:
                        status = DeviceError.PROVISIONING_DETAILS_NOT_FOUND;
                        break;
                    case 8:
                        status = DeviceError.NOT_OWNER;
                        break;
                    case 9:
                        status = DeviceError.OBJECT_NOT_FOUND;
                        break;
                    case 13:
                        status = DeviceError.SUBSCRIBER_DEACTIVATED;
                        break;
                    case 98:
                        status = DeviceError.UNSUPPORTED_OPERATION;
                        break;
                    case 110:
                        status = DeviceError.DEVICE_IS_NOT_PROVISIONED;
                        break;
                    case 111:
                        status = DeviceError.DEVICE_ALREADY_PROVISIONED;
                        break;
                    case 112:
                        status = DeviceError.DEVICE_IN_PROVISIONING_COOLDOWN;
                        break;
                    case 113:
                        status = DeviceError.NO_MORE_ALLOCATED_SLOTS_REMAINING;
                        break;
                    default:
                        break;
                }
                return new Result(status, null);
            }
        }

        // Reached for non-2xx responses and for successful responses with no body. Example: a 200
        // with no body falls to the default and gives GENERIC_ERROR.
        switch (response.raw.code) {
            case 401:
                status = DeviceError.UNAUTHORIZED;
                break;
            case 404:
                status = DeviceError.NOT_FOUND;
                break;
            case 500:
                status = DeviceError.INTERNAL_SERVER_ERROR;
                break;
            case 400:
                status = DeviceError.BAD_REQUEST;
                break;
            case 403:
                status = DeviceError.FORBIDDEN;
                break;
            default:
                status = DeviceError.GENERIC_ERROR;
                break;
        }
        return new Result(status, null);
    }

    /**
     * Chooses an access result for a cell. An ad hoc cell during ad hoc playback returns at once.
     * Otherwise the playback holder's content type decides, and without a holder the chosen item's
     * kind decides. Null means no result could be determined: an unknown type, or no items.
     */
    public final AccessChecker2 computeAccess(NodeDetails cell, ItemDetails2 ef, boolean adHocPlayback) {
        ImageLocator gm;

        if ((cell instanceof AdHocCell) && adHocPlayback) {
            return new AccessChecker2(null, 8, false);
        }

        PlaybackHolder z = cell.playback;
        if (z != null) {
            ContentType a = (ContentType) z.type;
            if (a == null) {
                return null;
            }

            // The first two content types give the same result. The third tries the products'
            // subscription access and falls back to its own result when that returns null or there
            // are no products.
            switch (ContentTypeMappings.$SwitchMap$unnamed$ContentType[a.ordinal()]) {
                case 1:
                    return new AccessChecker2(null, 2, false);
                case 2:
                    return new AccessChecker2(null, 2, false);
                case 3:
                    List c = (List) z.products;
                    if (c != null) {
                        AccessChecker2 sx = resolveSubscriptionAccess(c);
                        if (sx != null) {
                            return sx;
                        }
                    }
                    return new AccessChecker2(null, 3, false);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        List y = cell.items;
        if (y == null) {
            return null;
        }

        SelectAction v = cell.selectAction;
        boolean launchTvod = (v != null ? v.rowType : null) == RowType.LAUNCH_CONTENT;
        boolean valuesEmpty = ((Collection) y).isEmpty();
        if (valuesEmpty) {
            return null;
        }

        // Without an explicit item, the first item of the cell is used; the empty check above
        // makes this valid.
        if (ef == null) {
            ef = (ItemDetails2) ListUtils2.first(y);
        }

        int i = ef.kind.ordinal();

        if (i != 0) {
            if (i == 1) {
                // Example: availableUntil tomorrow and availableFrom yesterday mean the item is
                // inside its window, giving the early return. A missing date on either side falls
                // through to the channel-logo result.
                Date availableUntil = ef.availableUntil;
                boolean stillAvailable = false;
                if (availableUntil != null) {
                    stillAvailable = availableUntil.after(new Date());
                }

                if (stillAvailable) {
                    Date availableFrom = ef.availableFrom;
                    boolean alreadyStarted = false;
                    if (availableFrom != null) {
                        alreadyStarted = availableFrom.before(new Date());
                    }

                    if (alreadyStarted) {
                        return new AccessChecker2(null, 9, false);
                    }
                }

                String channelKey = ef.channelKey;
                gm = null;
                if (channelKey != null) {
                    // Looks up the channel by key in the repository from extra, and every step
                    // tolerates a missing channel or images.
                    Channel channel = ((ChannelRepository) this.extra).getChannels().find(channelKey);
                    if (channel != null) {
                        ImageLinks images = channel.images;
                        if (images != null) {
                            gm = images.logo;
                        }
                    }
                }

                return new AccessChecker2(gm, 1, false);
            } else if (i != 2) {
                throw new NoWhenBranchMatchedException();
            } else {
                ArrayList list = new ArrayList<>();

                // For launch-content rows only the first item with a purchase option contributes
                // products. Other rows pool the products of every item.
                if (launchTvod) {
                    Object o = null;
                    for (Object item : y) {
                        ItemDetails2 entry = (ItemDetails2) item;
                        if (entry.purchaseOption != null) {
                            o = item;
                            break;
                        }
                    }

                    ItemDetails2 target = (ItemDetails2) o;
                    if (target != null) {
                        List products = target.products;
                        if (products != null) {
                            list.addAll((Collection) products);
                        }
                    }
                } else {
                    for (ItemDetails2 entry2 : (List<ItemDetails2>) y) {
                        List products = entry2.products;
                        if (products != null) {
                            list.addAll((Collection) products);
                        }
                    }
                }

                return resolveSubscriptionAccess(list);
            }
        } else {
            String channelKey = ef.channelKey;
            gm = null;
            if (channelKey != null) {
                Channel channel = ((ChannelRepository) this.extra).getChannels().find(channelKey);
                if (channel != null) {
                    ImageLinks images = channel.images;
                    if (images != null) {
                        gm = images.logo;
                    }
                }
            }
            return new AccessChecker2(gm, 1, false);
        }
    }

    /**
     * Decides access from a product list. An available add-on entitlement, when exactly one
     * product has one, takes precedence. Otherwise the cheapest unowned available tier is chosen,
     * and a rental-only list is the last fallback. Null means no access result applies.
     */
    public final AccessChecker2 resolveSubscriptionAccess(List list) {
        PlanType freePlan = PlanType.FREE;
        // notFree means no product has the FREE plan type. rentalOnly adds that some product has
        // the RENTAL type.
        boolean notFree = !hasPlanType(list, freePlan);
        PlanType rentalPlan = PlanType.RENTAL;
        boolean rentalOnly = notFree && hasPlanType(list, rentalPlan);
        Iterable productIterable = (Iterable) list;
        AccessChecker2 result = null;

        // the single product carrying an available add-on entitlement, if exactly one does
        Iterator iterator = productIterable.iterator();
        Object single = null;
        boolean found = false;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            List entitlements = ((DeliveryProduct) item).entitlements;
            Entitlement addon = null;
            if (entitlements != null) {
                for (Object entry : entitlements) {
                    Entitlement candidate = (Entitlement) entry;
                    if (candidate.category == EntitlementCategory.ADDON
                            && ((AccessStore) ((SubscriptionHolder) this.source).accessStore).isAvailable(candidate)) {
                        addon = candidate;
                        break;
                    }
                }
            }
            if (addon == null) {
                continue;
            }
            // A second product with an add-on resets the choice, so the add-on branch applies only
            // when exactly one product qualifies.
            if (found) {
                single = null;
                break;
            }
            single = item;
            found = true;
        }

        DeliveryProduct product = (DeliveryProduct) single;
        if (product != null) {
            // An add-on in a rental-only list, or one already purchased, yields no result.
            if (rentalOnly) {
                return null;
            }
            if (product.purchased) {
                return null;
            }
            boolean storedBundle;
            bundle:
            {
                // Under the "BUNDLE" billing model, storedBundle becomes true only when no
                // entitlement of any product matches a purchase's entitlement key id. Any match,
                // or any other billing model, leaves it false.
                if (Intrinsics.areEqual(((AccessStore) ((SubscriptionHolder) this.source).accessStore).getBillingModel(), "BUNDLE")) {
                    Iterator productIterator = productIterable.iterator();
                    scan:
                    while (true) {
                        if (!productIterator.hasNext()) {
                            storedBundle = true;
                            break bundle;
                        }
                        List entitlements = ((DeliveryProduct) productIterator.next()).entitlements;
                        if (entitlements != null) {
                            for (Entitlement entitlement : (List<Entitlement>) entitlements) {
                                Iterator purchases = ((AccessStore) this.store).getPurchases().iterator();
                                while (purchases.hasNext()) {
                                    Purchase purchase = (Purchase) purchases.next();
                                    CacheKey key = purchase != null ? purchase.entitlementKey : null;
                                    if (key != null && Intrinsics.areEqual(entitlement.id, key.id)) {
                                        break scan;
                                    }
                                }
                            }
                        }
                    }
                }
                storedBundle = false;
            }
            ImageLocator image = product.image;
            return new AccessChecker2(image, 5, storedBundle);
        }

        Entitlement tier;
        selection:
        {
            // Tier search runs only outside the "BUNDLE" model. Every exit except reaching the end
            // of the products sets tier to null.
            if (!Intrinsics.areEqual(((AccessStore) ((SubscriptionHolder) this.source).accessStore).getBillingModel(), "BUNDLE")) {
                Iterator productIterator = productIterable.iterator();
                tier = null;
                scan:
                while (true) {
                    if (!productIterator.hasNext()) {
                        break selection;
                    }
                    DeliveryProduct candidate = (DeliveryProduct) productIterator.next();
                    Integer price = candidate.price;
                    boolean isFree;
                    // A product counts as free when its price is 0, its plan is FREE, or it is a
                    // rental with rental price 0. Any free product ends the search with no tier.
                    if (price == null || price.intValue() != 0) {
                        PlanType planType = candidate.planType;
                        if (planType != freePlan) {
                            if (planType == rentalPlan) {
                                Integer rentalPrice = candidate.rentalPrice;
                                isFree = rentalPrice != null && rentalPrice.intValue() == 0;
                            } else {
                                isFree = false;
                            }
                        } else {
                            isFree = true;
                        }
                    } else {
                        isFree = true;
                    }
                    if (isFree) {
                        break;
                    }
                    List entitlements = candidate.entitlements;
                    if (entitlements != null) {
                        for (Entitlement entitlement : (List<Entitlement>) entitlements) {
                            EntitlementCategory category = entitlement.category;
                            EntitlementCategory tierCategory = EntitlementCategory.TIER;
                            if (category == tierCategory
                                    && ((AccessStore) ((SubscriptionHolder) this.source).accessStore).isAvailable(entitlement)) {
                                Iterator purchases = ((AccessStore) this.store).getPurchases().iterator();
                                Integer rank;
                                boolean owned;
                                while (true) {
                                    boolean hasNext = purchases.hasNext();
                                    rank = entitlement.rank;
                                    if (!hasNext) {
                                        owned = false;
                                        break;
                                    }
                                    Purchase purchase = (Purchase) purchases.next();
                                    CacheKey key = purchase != null ? purchase.entitlementKey : null;
                                    boolean covers;
                                    // A purchase covers the entitlement when it has the same id or
                                    // an owned rank at least as high. A null entitlement rank
                                    // counts as the lowest value, so any ranked purchase covers
                                    // it. Example: owned rank 3 covers a rank-2 tier, which ends
                                    // the search with no tier.
                                    if (key != null) {
                                        if (!Intrinsics.areEqual(entitlement.id, key.id)) {
                                            Number ownedRank = key.rank;
                                            covers = ownedRank != null
                                                    && ownedRank.intValue() >= (rank != null ? rank.intValue() : Integer.MIN_VALUE);
                                        } else {
                                            covers = true;
                                        }
                                    } else {
                                        covers = false;
                                    }
                                    if (covers) {
                                        owned = true;
                                        break;
                                    }
                                }
                                if (owned) {
                                    break scan;
                                }
                                // Among unowned available tiers the lowest rank is kept. Example:
                                // ranks 5 then 2 keep 2, and a later 4 is skipped because 2 ≤ 4.
                                if (tier != null) {
                                    Integer tierRank = tier.rank;
                                    if ((tierRank != null ? tierRank.intValue() : Integer.MIN_VALUE)
                                            <= (rank != null ? rank.intValue() : Integer.MIN_VALUE)) {
                                        continue;
                                    }
                                }
                            } else if (entitlement.category != tierCategory
                                    || !Intrinsics.areEqual(((AccessStore) ((SubscriptionHolder) this.source).accessStore).getBillingModel(), "LEGACY")) {
                                continue;
                            }
                            tier = entitlement;
                        }
                    }
                }
            }
            tier = null;
        }

        // A chosen tier yields a result only when the list is not rental-only and the tier is not
        // excluded. "LEGACY" billing gets its own result without an image, while other models
        // carry the tier's image.
        if (tier != null) {
            if (!rentalOnly && !tier.excluded) {
                if (Intrinsics.areEqual(((AccessStore) ((SubscriptionHolder) this.source).accessStore).getBillingModel(), "LEGACY")) {
                    result = new AccessChecker2(null, 7, false);
                } else {
                    ImageLocator image = tier.image;
                    result = new AccessChecker2(image, 6, false);
                }
            }
            return result;
        }
        // With no tier and no add-on, a rental-only list yields a result only when the enabled
        // flag is set.
        if (rentalOnly && this.flag) {
            return new AccessChecker2(null, 4, false);
        }
        return null;
    }

    public final void updateVisibleRange(int firstVisibleItemIndex, int visibleItemCount) {
        // Rejects negative indices; zero is allowed.
        if (firstVisibleItemIndex < 0.0f) {
            String error = "Index should be non-negative (" + firstVisibleItemIndex + ")";
            throw new IllegalArgumentException(error.toString());
        }

        ((SnapshotIntState) ((IntState) this.source)).set(firstVisibleItemIndex);

        PageCache cache = (PageCache) this.value;
        // The range is recomputed only when the first index actually changes.
        if (firstVisibleItemIndex != cache.firstIndex) {
            cache.firstIndex = firstVisibleItemIndex;
            // start of the 30-item page holding the index
            int a = firstVisibleItemIndex / 30 * 30;
            // The window spans 100 items on either side of the 30-item page. Example: index 75
            // gives page start 60 and span(0, 190) after clamping, and index 250 gives page start
            // 240 and span(140, 370).
            IntSpan obj3 = Ranges.span(Math.max(a - 100, 0), a + 30 + 100);
            cache.range.setValue(obj3);
        }

        ((SnapshotIntState) ((IntState) this.extra)).set(visibleItemCount);
    }
}
