/*
 * One object implementing recording, device, content, profile, purchase and related service
 * interfaces, where every operation answers at once without doing work. Apart from null checks on
 * some parameters, nothing is stored or fetched. Result-returning calls carry an error code:
 * UNSUPPORTED_OPERATION for recording and delivery calls, and GENERIC_ERROR from
 * ProvisioningError, PurchaseError or ErrorCode4 elsewhere. Lookups return null, false or an empty
 * list; listener, setter and lifecycle methods do nothing. The int constructor derives the service
 * name passed to the base class from a numeric code.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording;
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchaseError;
import tv.mirada.iris.android.androidinterface.model.DeepLinkLocator;
import tv.mirada.iris.android.androidinterface.service.ProfileService;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.comms.Result;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class UnsupportedServiceStub extends ServiceBase implements RecordingService, DeviceProvider, ContentService, ProfileService, ErrorCode2, AppState {
    /**
     * Reports UNSUPPORTED_OPERATION; childRecordings is not checked.
     */
    @Override
    public final Result addAndLinkRecordings(RecordingSchedule parent, List childRecordings) {
        // A null parent still throws here even though it is never used, because
        // checkNotNullParameter fails on null.
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * The int value is ignored; the base always receives the given name and 0.
     */
    public UnsupportedServiceStub(String name, int value) {
        super(name, 0);
    }

    /**
     * Picks the base name from the code: 2, 3, 5 and 7 each have their own name, and any other
     * value, such as 1 or 4, falls through to BookmarkServiceStub.
     */
    public UnsupportedServiceStub(int value) {
        super(value == 2 ? "DeviceServiceStub" : value == 3 ? "DummyDeepLinkRepository" : value == 5 ? "PurchaseServiceStub" : value == 7 ? "VirtualChannelsServiceStub" : "BookmarkServiceStub", 0);
    }

    /**
     * Only deviceID is null-checked; target may be null. The result is always
     * UNSUPPORTED_OPERATION.
     */
    @Override
    public final Result moveToDevice(RecordingTarget target, String deviceID) {
        Intrinsics.checkNotNullParameter(deviceID, "deviceID");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * No user is ever known, so callers get null.
     */
    @Override
    public final String getCurrentUserId() {
        return null;
    }

    /**
     * Builds a new mutable ArrayList from the empty list on each call, so a caller that adds to it
     * affects no other call.
     */
    @Override
    public final ArrayList getSeriesRecordings(String seriesId) {
        return new ArrayList(EmptyList.INSTANCE);
    }

    /**
     * Purchase notifications are ignored.
     */
    @Override
    public final void onPurchaseItem(PurchasableItem purchasable) {
    }

    /**
     * device must be non-null even though nothing is done with it.
     */
    @Override
    public final void onDeviceChanged(MediaSource device) {
        Intrinsics.checkNotNullParameter(device, "device");
    }

    /**
     * Throws on a null recording, otherwise reports UNSUPPORTED_OPERATION.
     */
    @Override
    public final Result unregisterAllManualDevices(ManualScheduledRecording recording) {
        Intrinsics.checkNotNullParameter(recording, "recording");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * Returns false for any non-null package; null throws.
     */
    @Override
    public final boolean isCorePackageValid(LiveStreamState corePackage) {
        Intrinsics.checkNotNullParameter(corePackage, "corePackage");
        return false;
    }

    /**
     * No item is ever entitled, a null item included.
     */
    @Override
    public final boolean isEntitled(ContentEntryMeta item) {
        return false;
    }

    /**
     * seriesId is checked but type is not, and the status is always null.
     */
    @Override
    public final SeriesStatus getSeriesStatus(String seriesId, SeriesCallback type) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        return null;
    }

    /**
     * Fails with PurchaseError.GENERIC_ERROR rather than UNSUPPORTED_OPERATION, and checks none of
     * its arguments.
     */
    @Override
    public final Result requestPurchase(String first, String second, String third) {
        return new Result(PurchaseError.GENERIC_ERROR, null);
    }

    @Override
    public final RecordingSchedule findRecordingById(ContentItem4 contentItem) {
        return null;
    }

    @Override
    public final void onBookmarkRemoved(Bookmark data) {
    }

    @Override
    public final void onPurchaseItemUpdated(PurchasableItem purchasable, String error) {
    }

    /**
     * Returns its Result directly without suspending; the continuation is never used.
     */
    @Override
    public final Object awaitSync(Continuation continuation) {
        return new Result(ProvisioningError.GENERIC_ERROR, null);
    }

    /**
     * There is never a current item.
     */
    @Override
    public final PurchasableItem getCurrentItem() {
        return null;
    }

    /**
     * No PVR list exists, so null rather than an empty object.
     */
    @Override
    public final PvrList getPvrList() {
        return null;
    }

    @Override
    public final DeviceList getDeviceList() {
        return null;
    }

    /**
     * No schedule matches, whatever the arguments or the downloaded flag.
     */
    @Override
    public final RecordingSchedule findRecordingSchedule(String contentId, String category, boolean isDownloaded) {
        return null;
    }

    /**
     * A fresh empty ArrayList each call, like getSeriesRecordings.
     */
    @Override
    public final ArrayList getPendingItems() {
        return new ArrayList(EmptyList.INSTANCE);
    }

    @Override
    public final Purchase2 getPurchase(LiveStreamState key) {
        return null;
    }

    @Override
    public final MediaSource getMediaSource() {
        return null;
    }

    /**
     * product must be non-null; no purchase is ever found.
     */
    @Override
    public final Purchase2 getPurchaseForProduct(MessageSource product) {
        Intrinsics.checkNotNullParameter(product, "product");
        return null;
    }

    /**
     * A fresh empty ArrayList each call.
     */
    @Override
    public final ArrayList getRecordings() {
        return new ArrayList(EmptyList.INSTANCE);
    }

    @Override
    public final ParsedPlayback getPlaybackInfo(ScheduleKey request) {
        return null;
    }

    @Override
    public final String getToken() {
        return null;
    }

    /**
     * Returns false for any non-null purchase; null throws.
     */
    @Override
    public final boolean isPurchaseValid(Purchase2 purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        return false;
    }

    /**
     * Never connected, so callers that gate work on this skip it.
     */
    @Override
    public final boolean isConnected() {
        return false;
    }

    /**
     * Nothing is held, so there is nothing to clear.
     */
    @Override
    public final void clearData() {
    }

    @Override
    public final DeviceList getDevices() {
        return null;
    }

    /**
     * Mappers are not kept; setErrorMapper behaves the same way.
     */
    @Override
    public final void addErrorMapper(ErrorMapper2 mapper) {
    }

    /**
     * No purchase matches any list, empty or not.
     */
    @Override
    public final Purchase2 getPurchases(List list) {
        return null;
    }

    /**
     * bookmark is checked; no position is stored, so the answer is always null.
     */
    @Override
    public final Integer getBookmarkPosition(Bookmark bookmark, BookmarkSettings settings) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        return null;
    }

    /**
     * The timer is not kept or started.
     */
    @Override
    public final void setRefreshTimer(RefreshTimer timeout) {
    }

    @Override
    public final void onDeviceRemoved(String id) {
    }

    @Override
    public final void onItemRemoved(String id) {
    }

    /**
     * Throws on a null entity, otherwise reports UNSUPPORTED_OPERATION.
     */
    @Override
    public final Result deleteRecordingEntity(ContentItem4 recordingEntity) {
        Intrinsics.checkNotNullParameter(recordingEntity, "recordingEntity");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    @Override
    public final void onRecordingUpdated(String characteristicUuid, String value) {
    }

    /**
     * Cancelling is not supported; only the null check runs.
     */
    @Override
    public final Result cancelRecording(Recording scheduledRecording) {
        Intrinsics.checkNotNullParameter(scheduledRecording, "scheduledRecording");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    @Override
    public final void stopPolling() {
    }

    /**
     * Checks bookmark but stores nothing, so a later getBookmarkPosition still returns null.
     */
    @Override
    public final void saveBookmark(Bookmark bookmark, BookmarkSettings settings) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
    }

    @Override
    public final PurchaseItem getDeviceItem(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return null;
    }

    /**
     * Returns the Result directly without suspending; userId is ignored.
     */
    @Override
    public final Object fetchUserProfile(String userId, Continuation $completion) {
        return new Result(ProvisioningError.GENERIC_ERROR, null);
    }

    /**
     * Returns a new ItemFilter on each call instead of null, one of the few non-empty answers
     * here.
     */
    @Override
    public final ItemFilter createFilter() {
        return new ItemFilter();
    }

    /**
     * Always false, whatever provider or force say; a null product throws.
     */
    @Override
    public final boolean isProductPurchased(MessageSource product, String provider, boolean force) {
        Intrinsics.checkNotNullParameter(product, "product");
        return false;
    }

    @Override
    public final void clearCache() {
    }

    /**
     * contentId is checked but key is not; the result is a fresh empty ArrayList.
     */
    @Override
    public final ArrayList getRecordingsForContent(String key, String contentId) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        return new ArrayList(EmptyList.INSTANCE);
    }

    @Override
    public final Purchase2 getPurchaseByItem(IdentifiedItem entity) {
        return null;
    }

    @Override
    public final PurchaseItem getPurchaseItem() {
        return null;
    }

    /**
     * A fresh empty ArrayList each call.
     */
    @Override
    public final ArrayList getScheduledRecordings() {
        return new ArrayList(EmptyList.INSTANCE);
    }

    @Override
    public final void onSessionResume() {
    }

    /**
     * Returns the shared EmptyList instance rather than a new list, unlike the ArrayList-returning
     * methods above.
     */
    @Override
    public final List getItemsSince(long time) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final RecordingSchedule findRecordingByKey(String contentId, String characteristicUuid) {
        return null;
    }

    /**
     * Throws on a null parent, otherwise reports UNSUPPORTED_OPERATION.
     */
    @Override
    public final Result cancelSeriesRecording(RecordingSchedule parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * Fails with ProvisioningError.GENERIC_ERROR; programId is ignored.
     */
    @Override
    public final Result fetchSettings(String programId) {
        return new Result(ProvisioningError.GENERIC_ERROR, null);
    }

    /**
     * hardwareId is checked but gossUrl is not; registration always fails with the provisioning
     * error.
     */
    @Override
    public final Result registerDevice(String hardwareId, String gossUrl) {
        Intrinsics.checkNotNullParameter(hardwareId, "hardwareId");
        return new Result(ProvisioningError.GENERIC_ERROR, null);
    }

    /**
     * event must be non-null; the second argument is ignored and the event is never delivered.
     */
    @Override
    public final Result sendDeliveryEvent(Event event, String str) {
        Intrinsics.checkNotNullParameter(event, "event");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * A fresh empty ArrayList each call, whatever seriesId and type are.
     */
    @Override
    public final ArrayList getRecordingsForSeries(String seriesId, String type) {
        return new ArrayList(EmptyList.INSTANCE);
    }

    @Override
    public final List getDeviceRecordings(String deviceId, String includeDeleted) {
        return EmptyList.INSTANCE;
    }

    /**
     * contentId must be non-null; the shared empty list comes back.
     */
    @Override
    public final List getItemsForContent(String contentId) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        return EmptyList.INSTANCE;
    }

    @Override
    public final List getSeriesItems(String seriesId, String type) {
        return EmptyList.INSTANCE;
    }

    /**
     * corePackages must be non-null, even when empty; the answer is null.
     */
    @Override
    public final Purchase2 getPurchaseForItems(List corePackages) {
        Intrinsics.checkNotNullParameter(corePackages, "corePackages");
        return null;
    }

    /**
     * Stopping is not supported; only the null check runs.
     */
    @Override
    public final Result stopRecordingNow(Recording scheduledRecording) {
        Intrinsics.checkNotNullParameter(scheduledRecording, "scheduledRecording");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    @Override
    public final void onSessionStart() {
    }

    /**
     * Deep links never resolve; the error comes from ErrorCode4, not ErrorCode1.
     */
    @Override
    public final Result resolve(DeepLinkLocator locator) {
        Intrinsics.checkNotNullParameter(locator, "locator");
        return new Result(ErrorCode4.GENERIC_ERROR, null);
    }

    /**
     * Fails with ProvisioningError.GENERIC_ERROR.
     */
    @Override
    public final Result refreshSession() {
        return new Result(ProvisioningError.GENERIC_ERROR, null);
    }

    /**
     * Drops every item: the shared empty list is returned whatever the input, null included.
     */
    @Override
    public final List filterItems(List items) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Result stopRecording(ManualScheduledRecording recording) {
        Intrinsics.checkNotNullParameter(recording, "recording");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * Only recording is checked; enabled has no effect.
     */
    @Override
    public final Result updateManualRecording(ManualScheduledRecording recording, boolean enabled) {
        Intrinsics.checkNotNullParameter(recording, "recording");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    @Override
    public final void setErrorMapper(ErrorMapper2 mapper) {
    }

    /**
     * None of the arguments are checked, and retry has no effect.
     */
    @Override
    public final Result scheduleRecordings(ArrayList group, boolean retry) {
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    @Override
    public final Result scheduleRecordingList(List recordings) {
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * Even a null list gets UNSUPPORTED_OPERATION, since nothing is checked.
     */
    @Override
    public final Result deleteRecordings(ArrayList recordings) {
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    @Override
    public final Result updateRecordingSchedule(RecordingSchedule schedule, String value) {
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * settings must be non-null while data may be null; nothing is stored.
     */
    @Override
    public final void setBookmarkPosition(Integer data, BookmarkSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
    }

    @Override
    public final Result updateRecordings(ArrayList recordings, ArrayList scheduledRecordings, boolean completed) {
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * No JSON is produced for any payload.
     */
    @Override
    public final UriObject createJson(EventPayload data) {
        return null;
    }

    /**
     * Only recording is checked; updates and async have no effect.
     */
    @Override
    public final Result updateRecording(RecordingSchedule recording, ArrayList updates, boolean async) {
        Intrinsics.checkNotNullParameter(recording, "recording");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * The one Result here with no error code: null paired with the empty list. It is returned
     * without suspending.
     */
    @Override
    public final Object fetchQueryResult(CacheControl params) {
        return new Result(null, EmptyList.INSTANCE);
    }

    /**
     * Both id arguments must be non-null; variables is unchecked, and no settings are ever
     * returned.
     */
    @Override
    public final ContentSettings getContentSettings(String hardwareId, String swappableHardwareId, String variables) {
        Intrinsics.checkNotNullParameter(hardwareId, "hardwareId");
        Intrinsics.checkNotNullParameter(swappableHardwareId, "swappableHardwareId");
        return null;
    }

    /**
     * Throws on a null recording, otherwise reports UNSUPPORTED_OPERATION.
     */
    @Override
    public final Result updateScheduledRecording(Recording recording, boolean completed) {
        Intrinsics.checkNotNullParameter(recording, "recording");
        return new Result(ErrorCode1.UNSUPPORTED_OPERATION, null);
    }

    /**
     * Returns an empty label rather than null.
     */
    @Override
    public final String getLabel() {
        return "";
    }
}
