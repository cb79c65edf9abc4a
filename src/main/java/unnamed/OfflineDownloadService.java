/*
 * Keeps the device's list of downloaded items in memory and in one serialized storage entry, and
 * wraps the download endpoints of the API client. Each endpoint wrapper runs one blocking Retrofit
 * call and folds every outcome into an ApiResponse: HTTP errors, empty bodies and thrown
 * exceptions go to the client's handlers, and the status-only calls turn a body code known to
 * ErrorCodes into an error. Most endpoint wrappers first require a logged-in user; fetchDetails
 * and requestStream do not. The in-memory list starts null, so lookups return null and edits are
 * skipped until loadFromCache or saveDownload creates it. Each local change rewrites the whole
 * list under the same storage key, and deletes go to the server before the local list.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import tv.mirada.iris.android.androidinterface.comms.download.DownloadRetrofitService;
import kotlin.jvm.internal.Intrinsics;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class OfflineDownloadService extends BaseService implements OfflineDownloadApi, AuthenticatedRepository {
    /**
     * In-memory copy of the stored download list; null before loadFromCache or saveDownload and
     * after clearCache. saveDownload, markCompleted and setDownloadState change it in place, while
     * removeFromList and loadFromCache replace it.
     */
    public ArrayList<DownloadInfo> downloads;
    /**
     * Declared as DownloadRemoteSource but cast to ApiClient by every method that uses it, so it
     * must hold an ApiClient; the constructor only ever assigns one.
     */
    public final DownloadRemoteSource service;
    /**
     * Holds the serialized download list under the key DownloadAndPlayService.OfflineDownloads;
     * image bytes go to dataStorage instead.
     */
    public final StorageSerializer storageService;
    /**
     * Stores image bytes under keys starting with dnp_img_ and resolves those keys to files whose
     * absolute paths are written into DownloadInfo.
     */
    public final DataStorage dataStorage;
    /**
     * Its isLoggedIn answer gates most of the endpoint wrappers.
     */
    public final UserSession userService;

    /**
     * Only dataStorageService and userService are null-checked here; apiClient and storageService
     * are stored as given.
     */
    public OfflineDownloadService(ApiClient apiClient, DefaultStorageSerializer storageService, DataStorage dataStorageService, UserSession userService) {
        super("DownloadService", 0);
        Intrinsics.checkNotNullParameter((Object) dataStorageService, "dataStorageService");
        Intrinsics.checkNotNullParameter((Object) userService, "userService");
        this.service = apiClient;
        this.storageService = storageService;
        this.dataStorage = dataStorageService;
        this.userService = userService;
    }

    /**
     * Reports only whether the server accepted the request: on success the payload is Boolean.TRUE
     * and nothing of the body beyond its code is returned. A logged-out user gets
     * USER_NOT_LOGGEDIN without any network call.
     */
    @Override
    public final ApiResponse fetchDownloadInfo(String downloadId) {
        ApiResponse response;
        if (this.userService.isLoggedIn()) {
            ApiClient client = (ApiClient) this.service;
            try {
                DownloadRetrofitService retrofitService = client.retrofitService;
                // When the client has no Retrofit service yet, the Kotlin helper throws, and the
                // catch below turns that into the client's handleException result instead of
                // letting it escape.
                if (retrofitService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                // execute() is Retrofit's synchronous call, so this blocks the calling thread
                // until the response arrives.
                ApiCallResponse callResponse = retrofitService.getDownloadInfo(client.headers, downloadId).execute();
                if (callResponse.isSuccessful()) {
                    StatusResponse body = (StatusResponse) callResponse.body;
                    if (body == null) {
                        response = client.handleEmptyBody(callResponse);
                    } else {
                        // The body's code decides the outcome: a code known to ErrorCodes becomes
                        // an error response, any other code counts as success.
                        ErrorCode error = ErrorCodes.fromCode(body.code);
                        response = error != null ? new ApiResponse(-1, (short) -1, error, null, null) : new ApiResponse(null, Boolean.TRUE);
                    }
                } else {
                    response = client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
                }
            } catch (Throwable e) {
                response = client.handleException(e);
            }
        } else {
            response = new ApiResponse(ErrorCode.USER_NOT_LOGGEDIN, null);
        }
        return response;
    }

    /**
     * Builds a filtered list without every entry whose downloadId equals the given id, so
     * duplicates go too, e.g. [a, b, a] minus a gives [b]. An id not in the list still rewrites
     * storage and returns success. With no list loaded it returns ERROR_NOT_FOUND_CACHE and stores
     * nothing.
     */
    public final ApiResponse removeFromList(String downloadId) {
        Iterable<DownloadInfo> current = this.downloads;
        ArrayList<DownloadInfo> filtered;
        if (current != null) {
            filtered = new ArrayList<>();
            for (DownloadInfo element : current) {
                if (!Intrinsics.areEqual((Object) element.downloadId, (Object) downloadId)) {
                    filtered.add(element);
                }
            }
        } else {
            filtered = null;
        }
        if (filtered != null) {
            ApiResponse apiResponse;
            // Storage is written before the in-memory list is swapped, so a failed save leaves the
            // memory list as it was and reports ERROR_DELETING_CACHE.
            if (this.storageService.save(filtered, "DownloadAndPlayService.OfflineDownloads")) {
                this.downloads = ListUtils2.toMutableList(filtered);
                apiResponse = new ApiResponse(null, Boolean.TRUE);
            } else {
                apiResponse = new ApiResponse(ErrorCode.ERROR_DELETING_CACHE, null);
            }
            return apiResponse;
        }
        return new ApiResponse(ErrorCode.ERROR_NOT_FOUND_CACHE, null);
    }

    /**
     * Scans the stored image keys and returns the first one containing resource as a substring, in
     * the set's iteration order, or null when none does. saveDownload uses it to reuse an image
     * already stored.
     */
    @Override
    public final String findStoredImage(String resource) {
        Intrinsics.checkNotNullParameter((Object) resource, "resource");
        Set storedKeys = this.dataStorage.listStoredEntries("dnp_img_");
        Intrinsics.checkNotNullExpressionValue(storedKeys, "listStoredEntries");
        Iterator it = storedKeys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Intrinsics.checkNotNullExpressionValue(key, "it");
            if (StringUtils.contains(key, resource, false)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Downloads an image and writes it under imageKey, returning true only when the loader
     * returned bytes and the write succeeded; a failed download returns false without touching
     * storage. storedImages is the set that saveDownload lists once before its image steps.
     */
    public final boolean ensureImageStored(String url, String imageKey, Set<String> storedImages) {
        if (storedImages.contains(url)) {
            return true;
        }
        ApiClient client = (ApiClient) this.service;
        // Images are fetched with the regular headers minus profile and authorization
        Map headers = MapUtils.toMutableMap(client.headers);
        headers.remove("IRIS-PROFILE-ID");
        headers.remove("Authorization");
        byte[] bytes = ((HttpImageLoader) client.imageLoader).download(url, headers);
        ApiResponse response;
        if (bytes != null) {
            response = new ApiResponse(null, bytes);
        } else {
            response = new ApiResponse(ErrorCode.GENERIC_ERROR, null);
        }
        if (response.isSuccess()) {
            byte[] data = (byte[]) response.data;
            if (this.dataStorage.writeBytes(imageKey, data)) {
                return true;
            }
        }
        return false;
    }

    public final String toImageKey(String url) {
        String hostPath = (String) ListUtils2.lastOrNull(StringUtils.split(url, new String[]{"://"}, 0, 6));
        String str = hostPath != null ? StringUtils.replace(hostPath, "/", "-") : null;
        return "dnp_img_" + str;
    }

    /**
     * Stores the item's snapshot and logo images, records their file paths on info, appends info
     * to the list and persists it, succeeding only when all three steps do. A missing snapshot URL
     * counts as done, while a missing or failed logo goes to the fallback below. info is appended
     * even when an image step fails, and no check stops the same downloadId being added twice.
     */
    @Override
    public final ApiResponse saveDownload(DownloadInfo info, byte[] bytes, String hlsManifestData) {
        DataStorage dataStorage = this.dataStorage;
        // Listed once up front; images written during this call are not added to the set.
        Set storedImages = dataStorage.listStoredEntries("dnp_img_");
        boolean galleryOk = true;
        String snapshotUrl = info.snapshotUrl;
        boolean snapshotOk;
        if (snapshotUrl != null) {
            String imageKey = toImageKey(snapshotUrl);
            Intrinsics.checkNotNullExpressionValue(storedImages, "storedImages");
            snapshotOk = ensureImageStored(snapshotUrl, imageKey, storedImages);
            if (snapshotOk) {
                // The path is only set on success, so a failed image leaves snapshotPath as it
                // came in.
                info.snapshotPath = dataStorage.getFile(imageKey).getAbsolutePath();
            }
        } else {
            snapshotOk = true;
        }
        boolean storageOk = false;
        String logoUrl = info.logoUrl;
        boolean logoOk;
        if (logoUrl != null) {
            String imageKey = toImageKey(logoUrl);
            Intrinsics.checkNotNullExpressionValue(storedImages, "storedImages");
            logoOk = ensureImageStored(logoUrl, imageKey, storedImages);
            if (logoOk) {
                info.logoPath = dataStorage.getFile(imageKey).getAbsolutePath();
            }
        } else {
            logoOk = false;
        }
        // Within the fallback galleryOk starts true, so logoOk ends false only when writing the
        // supplied bytes fails; a found key, null bytes or null hlsManifestData all count as
        // success.
        if (!logoOk) {
            // Fall back to an already stored image or the supplied bytes
            if (hlsManifestData != null) {
                String existingKey = findStoredImage(hlsManifestData);
                if (existingKey != null) {
                    info.logoPath = dataStorage.getFile(existingKey).getAbsolutePath();
                } else if (bytes != null) {
                    String imageKeyFromAsset = toImageKey(hlsManifestData);
                    galleryOk = dataStorage.writeBytes(imageKeyFromAsset, bytes);
                    if (galleryOk) {
                        info.logoPath = dataStorage.getFile(imageKeyFromAsset).getAbsolutePath();
                    }
                }
            }
            logoOk = galleryOk;
        }
        // Creates the list on first save, so saveDownload works even when loadFromCache was never
        // called.
        List<DownloadInfo> current = this.downloads;
        if (current != null) {
            current.add(info);
        } else {
            (this.downloads = new ArrayList<>()).add(info);
        }
        ArrayList<DownloadInfo> arrayList = this.downloads;
        if (arrayList != null) {
            storageOk = this.storageService.save(ListUtils2.toList(arrayList), "DownloadAndPlayService.OfflineDownloads");
        }
        // ERROR_SAVING_CACHE covers any of the three failures, so the caller cannot tell which
        // step failed, and the in-memory append is not undone.
        return snapshotOk && logoOk && storageOk ? new ApiResponse(null, Boolean.TRUE) : new ApiResponse(ErrorCode.ERROR_SAVING_CACHE, null);
    }

    /**
     * Needs no login. Returns the body's up to five limit entries as a DownloadLimit, each kept as
     * count and maximum; an absent entry leaves that slot as a new DownloadLimit has it, and
     * missing data gives a success whose payload is null.
     */
    @Override
    public final ApiResponse fetchDetails(String contentId, String productType) {
        ApiClient client = (ApiClient) this.service;
        ApiResponse response;
        try {
            DownloadRetrofitService retrofitService = client.retrofitService;
            if (retrofitService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                throw null;
            }
            ApiCallResponse callResponse = retrofitService.getDetails(client.headers, contentId, productType).execute();
            if (callResponse.isSuccessful()) {
                DetailsResponse body = (DetailsResponse) callResponse.body;
                if (body == null) {
                    response = client.handleEmptyBody(callResponse);
                } else {
                    DetailsData data = body.getData();
                    DownloadLimit limit;
                    if (data != null) {
                        limit = new DownloadLimit();
                        LimitEntry first = data.getFirstLimit();
                        if (first != null) {
                            limit.firstLimit = new LimitValue(first.getCount(), first.getMaximum());
                        }
                        LimitEntry second = data.getSecondLimit();
                        if (second != null) {
                            limit.secondLimit = new LimitValue(second.getCount(), second.getMaximum());
                        }
                        LimitEntry third = data.getThirdLimit();
                        if (third != null) {
                            limit.thirdLimit = new LimitValue(third.getCount(), third.getMaximum());
                        }
                        LimitEntry fourth = data.getFourthLimit();
                        if (fourth != null) {
                            limit.fourthLimit = new LimitValue(fourth.getCount(), fourth.getMaximum());
                        }
                        LimitEntry fifth = data.getFifthLimit();
                        if (fifth != null) {
                            limit.fifthLimit = new LimitValue(fifth.getCount(), fifth.getMaximum());
                        }
                    } else {
                        limit = null;
                    }
                    response = new ApiResponse(null, limit);
                }
            } else {
                response = client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
            }
        } catch (Throwable e) {
            response = client.handleException(e);
        }
        return response;
    }

    /**
     * Deletes on the server first and only then from the local list, so a server error is returned
     * unchanged and the local entry is kept. After a server success the result is that of
     * removeFromList, so a local save failure is reported even though the server copy is gone.
     */
    @Override
    public final ApiResponse deleteDownload(String downloadId) {
        ApiResponse response;
        if (this.userService.isLoggedIn()) {
            ApiClient client = (ApiClient) this.service;
            ApiResponse serverResponse;
            try {
                DownloadRetrofitService retrofitService = client.retrofitService;
                if (retrofitService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                ApiCallResponse callResponse = retrofitService.deleteDownload(client.headers, downloadId).execute();
                if (callResponse.isSuccessful()) {
                    StatusResponse body = (StatusResponse) callResponse.body;
                    if (body == null) {
                        serverResponse = client.handleEmptyBody(callResponse);
                    } else {
                        ErrorCode error = ErrorCodes.fromCode(body.code);
                        if (error != null) {
                            serverResponse = new ApiResponse(-1, (short) -1, error, null, null);
                        } else {
                            serverResponse = new ApiResponse(null, Boolean.TRUE);
                        }
                    }
                } else {
                    serverResponse = client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
                }
            } catch (Throwable e) {
                serverResponse = client.handleException(e);
            }
            if ((ErrorCode) serverResponse.error != null) {
                return serverResponse;
            }
            // A response with no error but null data falls through to GENERIC_ERROR without
            // touching the local list.
            Boolean deleted = (Boolean) serverResponse.data;
            if (deleted != null) {
                return removeFromList(downloadId);
            }
            response = new ApiResponse(ErrorCode.GENERIC_ERROR, null);
        } else {
            response = new ApiResponse(ErrorCode.USER_NOT_LOGGEDIN, null);
        }
        return response;
    }

    /**
     * Returns the field itself, not a copy, so changes by the caller alter the cache without being
     * persisted; null until the list is loaded or created.
     */
    @Override
    public final List<DownloadInfo> getDownloads() {
        return this.downloads;
    }

    /**
     * Status-only call with the same login gate and outcome mapping as fetchDownloadInfo.
     */
    @Override
    public final ApiResponse fetchMetadata(String productType) {
        ApiResponse response;
        if (this.userService.isLoggedIn()) {
            ApiClient client = (ApiClient) this.service;
            try {
                DownloadRetrofitService retrofitService = client.retrofitService;
                if (retrofitService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                ApiCallResponse callResponse = retrofitService.getMetadata(client.headers, productType).execute();
                if (callResponse.isSuccessful()) {
                    StatusResponse body = (StatusResponse) callResponse.body;
                    if (body == null) {
                        response = client.handleEmptyBody(callResponse);
                    } else {
                        ErrorCode error = ErrorCodes.fromCode(body.code);
                        response = error != null ? new ApiResponse(-1, (short) -1, error, null, null) : new ApiResponse(null, Boolean.TRUE);
                    }
                } else {
                    response = client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
                }
            } catch (Throwable e) {
                response = client.handleException(e);
            }
        } else {
            response = new ApiResponse(ErrorCode.USER_NOT_LOGGEDIN, null);
        }
        return response;
    }

    /**
     * Requests a stream without a login check and reduces the reply to a StreamInfo built from the
     * data id, the first playback source's URL and that source's first license URL. The network
     * call and the parsing are caught separately, and both end in handleException. packaging and
     * maxQuality must be non-null; the other arguments pass into StreamRequest as given.
     */
    @Override
    public final ApiResponse requestStream(String productType, String contentId, String profileId, String packaging, String licenseURL, String maxQuality, String signature, String playReadyHeaderDataAndKeyId) {
        Intrinsics.checkNotNullParameter((Object) packaging, "packaging");
        Intrinsics.checkNotNullParameter((Object) maxQuality, "maxQuality");
        ApiClient client = (ApiClient) this.service;
        StreamData streamData;
        try {
            StreamRequest request = new StreamRequest(productType, contentId, profileId, packaging, licenseURL, maxQuality, signature, playReadyHeaderDataAndKeyId);
            DownloadRetrofitService retrofitService = client.retrofitService;
            if (retrofitService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                throw null;
            }
            ApiCallResponse callResponse = retrofitService.requestStream(client.headers, request).execute();
            if (!callResponse.isSuccessful()) {
                return client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
            }
            StreamResponseBody body = (StreamResponseBody) callResponse.body;
            if (body == null) {
                return client.handleEmptyBody(callResponse);
            }
            streamData = body.getData();
        } catch (Throwable e) {
            return client.handleException(e);
        }
        // No data, or data without a first source, is reported as INVALID_JSON_RESPONSE; a source
        // with no license still succeeds, with a null license URL.
        ErrorCode invalidJson = ErrorCode.INVALID_JSON_RESPONSE;
        try {
            if (streamData != null) {
                PlaybackInfo playback = streamData.getPlayback();
                List sources;
                StreamSource source;
                if (playback != null && (sources = playback.getSources()) != null) {
                    source = (StreamSource) ListUtils2.firstOrNull(sources);
                } else {
                    source = null;
                }
                List licenses;
                StreamLicense license;
                if (source != null && (licenses = source.getLicenses()) != null) {
                    license = (StreamLicense) ListUtils2.firstOrNull(licenses);
                } else {
                    license = null;
                }
                if (source == null) {
                    return new ApiResponse(-1, (short) -1, invalidJson, null, null);
                }
                StreamInfo streamInfo = new StreamInfo(streamData.getId(), source.getUrl(), license != null ? license.getUrl() : null);
                return new ApiResponse(null, streamInfo);
            }
            return new ApiResponse(-1, (short) -1, invalidJson, null, null);
        } catch (Throwable e) {
            return client.handleException(e);
        }
    }

    /**
     * Returns the first entry whose contentId matches, or null when none does or no list is
     * loaded; it reads memory only, never storage.
     */
    @Override
    public final DownloadInfo findByContentId(String contentId) {
        Intrinsics.checkNotNullParameter((Object) contentId, "contentId");
        Iterable<DownloadInfo> current = this.downloads;
        if (current == null) {
            return null;
        }
        for (DownloadInfo download : current) {
            if (Intrinsics.areEqual((Object) download.contentId, (Object) contentId)) {
                return download;
            }
        }
        return null;
    }

    /**
     * Sets playbackStarted on the first entry with this downloadId and rewrites the whole list to
     * storage, ignoring the save result. With no list or no match nothing changes and nothing is
     * saved.
     */
    @Override
    public final void markCompleted(String downloadId) {
        Intrinsics.checkNotNullParameter((Object) downloadId, "downloadId");
        Iterable<DownloadInfo> current = this.downloads;
        if (current != null) {
            DownloadInfo download = null;
            for (DownloadInfo candidate : current) {
                if (Intrinsics.areEqual((Object) candidate.downloadId, (Object) downloadId)) {
                    download = candidate;
                    break;
                }
            }
            if (download != null) {
                download.playbackStarted = true;
                ArrayList<DownloadInfo> arrayList = this.downloads;
                if (arrayList != null) {
                    this.storageService.save(ListUtils2.toList(arrayList), "DownloadAndPlayService.OfflineDownloads");
                }
            }
        }
    }

    /**
     * Same lookup and persistence as markCompleted, but overwrites the entry's status with state,
     * which is not null-checked.
     */
    @Override
    public final void setDownloadState(String downloadId, ContentState state) {
        Intrinsics.checkNotNullParameter((Object) downloadId, "downloadId");
        Iterable<DownloadInfo> current = this.downloads;
        if (current != null) {
            DownloadInfo download = null;
            for (DownloadInfo candidate : current) {
                if (Intrinsics.areEqual((Object) candidate.downloadId, (Object) downloadId)) {
                    download = candidate;
                    break;
                }
            }
            if (download != null) {
                download.status = state;
                ArrayList<DownloadInfo> arrayList = this.downloads;
                if (arrayList != null) {
                    this.storageService.save(ListUtils2.toList(arrayList), "DownloadAndPlayService.OfflineDownloads");
                }
            }
        }
    }

    /**
     * Delegates to the API client; like setConfig, setBaseUrl and clearCache2 below, it changes
     * nothing in this class.
     */
    @Override
    public final void setUser(ContentMetadata user) {
        Intrinsics.checkNotNullParameter((Object) user, "user");
        ((ApiClient) this.service).setUser(user);
    }

    @Override
    public final void setConfig(LocaleSettings value) {
        ((ApiClient) this.service).setConfig(value);
    }

    /**
     * Sends all ids in one request as a comma-joined string, e.g. [a, b] becomes a,b, then removes
     * each id from the local list whatever the server answered. The server response is returned
     * and the local removal results are dropped; each removal rewrites storage once. Logged-out
     * users get USER_NOT_LOGGEDIN and the local list is left alone.
     */
    @Override
    public final ApiResponse removeDownloads(List downloadIds) {
        if (this.userService.isLoggedIn()) {
            Iterable<String> ids = (Iterable<String>) downloadIds;
            String joinedIds = ListUtils2.joinToString(ids, ",", null, null, 0, null, null, 62);
            ApiClient client = (ApiClient) this.service;
            ApiResponse response;
            try {
                DownloadRetrofitService retrofitService = client.retrofitService;
                if (retrofitService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                ApiCallResponse callResponse = retrofitService.removeDownloads(client.headers, joinedIds).execute();
                if (callResponse.isSuccessful()) {
                    StatusResponse body = (StatusResponse) callResponse.body;
                    if (body == null) {
                        response = client.handleEmptyBody(callResponse);
                    } else {
                        ErrorCode error = ErrorCodes.fromCode(body.code);
                        response = error != null ? new ApiResponse(-1, (short) -1, error, null, null) : new ApiResponse(null, Boolean.TRUE);
                    }
                } else {
                    response = client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
                }
            } catch (Throwable e) {
                response = client.handleException(e);
            }
            for (String id : ids) {
                removeFromList(id);
            }
            return response;
        }
        return new ApiResponse(ErrorCode.USER_NOT_LOGGEDIN, null);
    }

    @Override
    public final void setBaseUrl(String baseUrl) {
        Intrinsics.checkNotNullParameter((Object) baseUrl, "baseUrl");
        ((ApiClient) this.service).setBaseUrl(baseUrl);
    }

    @Override
    public final ApiResponse fetchEntitlement(String contentId) {
        ApiResponse response;
        if (this.userService.isLoggedIn()) {
            ApiClient client = (ApiClient) this.service;
            try {
                DownloadRetrofitService retrofitService = client.retrofitService;
                if (retrofitService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                ApiCallResponse callResponse = retrofitService.getEntitlement(client.headers, contentId).execute();
                if (callResponse.isSuccessful()) {
                    StatusResponse body = (StatusResponse) callResponse.body;
                    if (body == null) {
                        response = client.handleEmptyBody(callResponse);
                    } else {
                        ErrorCode error = ErrorCodes.fromCode(body.code);
                        response = error != null ? new ApiResponse(-1, (short) -1, error, null, null) : new ApiResponse(null, Boolean.TRUE);
                    }
                } else {
                    response = client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
                }
            } catch (Throwable e) {
                response = client.handleException(e);
            }
        } else {
            response = new ApiResponse(ErrorCode.USER_NOT_LOGGEDIN, null);
        }
        return response;
    }

    /**
     * Lists the user's downloads from the server as ContentItem values, converting the date, enum
     * names, quality and size of each record. A missing items list gives a success with an empty
     * list.
     */
    @Override
    public final ApiResponse fetchContentList() {
        ApiResponse response;
        if (this.userService.isLoggedIn()) {
            ApiClient client = (ApiClient) this.service;
            try {
                DownloadRetrofitService retrofitService = client.retrofitService;
                if (retrofitService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                ApiCallResponse callResponse = retrofitService.getContentList(client.headers).execute();
                if (callResponse.isSuccessful()) {
                    ContentListResponse body = (ContentListResponse) callResponse.body;
                    if (body == null) {
                        response = client.handleEmptyBody(callResponse);
                    } else {
                        ArrayList<ContentItem> items = new ArrayList<>();
                        List records = body.getItems();
                        if (records != null) {
                            for (DownloadRecord record : (List<DownloadRecord>) records) {
                                // A new UTC formatter is made for each record; createdDate must
                                // match this pattern with a literal Z, or parse throws and the
                                // outer catch turns the whole call into handleException's result.
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                String createdDate = record.getCreatedDate();
                                Date date = createdDate != null ? format.parse(createdDate) : null;
                                String downloadId = record.getDownloadId();
                                String contentId = record.getContentId();
                                String deviceId = record.getDeviceId();
                                String title = record.getTitle();
                                String imageUrl = record.getImageUrl();
                                String kindName = record.getKind();
                                // valueOf throws IllegalArgumentException for a name the enum
                                // lacks, which likewise fails the whole list rather than skipping
                                // the record.
                                ContentKind kind = kindName != null ? ContentKind.valueOf(kindName) : null;
                                String categoryName = record.getCategory();
                                ContentCategory category = categoryName != null ? ContentCategory.valueOf(categoryName) : null;
                                VideoQuality quality = VideoQualities.fromValue(record.getQuality());
                                String deviceName = record.getDeviceName();
                                String profileId = record.getProfileId();
                                String sizeText = record.getSize();
                                // A missing size counts as 0.
                                int size = sizeText != null ? NumberUtils.toInt(sizeText) : 0;
                                String stateName = record.getState();
                                ContentState state = stateName != null ? ContentState.valueOf(stateName) : null;
                                items.add(new ContentItem(downloadId, contentId, deviceId, title, imageUrl, kind, category, quality, deviceName, profileId, size, date, state));
                            }
                        }
                        response = new ApiResponse(null, items);
                    }
                } else {
                    response = client.handleHttpError(callResponse.rawResponse.code, callResponse.errorBody);
                }
            } catch (Throwable e) {
                response = client.handleException(e);
            }
        } else {
            response = new ApiResponse(ErrorCode.USER_NOT_LOGGEDIN, null);
        }
        return response;
    }

    @Override
    public final void clearCache2() {
        ((ApiClient) this.service).clearCache2();
    }

    /**
     * Replaces the memory list with the stored one, or with an empty list when nothing is stored,
     * so lookups and edits work afterwards.
     */
    @Override
    public final void loadFromCache() {
        List cached = (List) this.storageService.get("DownloadAndPlayService.OfflineDownloads");
        if (cached != null) {
            this.downloads = ListUtils2.toMutableList((Collection) cached);
        } else {
            this.downloads = new ArrayList<>();
        }
    }

    /**
     * Same as findByContentId but matched on downloadId.
     */
    @Override
    public final DownloadInfo findDownloadById(String downloadId) {
        Intrinsics.checkNotNullParameter((Object) downloadId, "downloadId");
        Iterable<DownloadInfo> current = this.downloads;
        if (current == null) {
            return null;
        }
        for (DownloadInfo download : current) {
            if (Intrinsics.areEqual((Object) download.downloadId, (Object) downloadId)) {
                return download;
            }
        }
        return null;
    }

    /**
     * Drops both copies: the memory list becomes null, so later edits are skipped until
     * loadFromCache or saveDownload, and the stored entry is cleared.
     */
    @Override
    public final void clearCache() {
        this.downloads = null;
        this.storageService.clear("DownloadAndPlayService.OfflineDownloads");
    }

    /**
     * Asks the server to remove every known download, ignores its answer, then clears the local
     * list and storage regardless, so a logged-out user or a failed request still ends with an
     * empty local cache. With no list loaded, no request is sent.
     */
    @Override
    public final void removeAllDownloads() {
        Iterable<DownloadInfo> current = this.downloads;
        ArrayList<String> downloadIds;
        if (current != null) {
            downloadIds = new ArrayList<>(IterableUtils.collectionSizeOrDefault(current, 10));
            for (DownloadInfo download : current) {
                downloadIds.add(download.downloadId);
            }
        } else {
            downloadIds = null;
        }
        if (downloadIds != null) {
            removeDownloads(downloadIds);
        }
        clearCache();
    }
}
