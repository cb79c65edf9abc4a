/*
 * Posts content items as JSON and maps responses into Result objects. The header setters write to
 * one ConcurrentHashMap that sendComponents passes with each request, so auth and profile headers
 * set earlier apply to later calls. setBaseUrl must run before sendComponents because only it
 * assigns retrofitService; until then sendComponents reaches c50.W1 and a throw, which its catch
 * turns into a GENERIC_ERROR result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RetrofitApiClient implements DownloadSession, SessionAware {
    public final ApiServiceFactory config;
    public final ConcurrentHashMap headers;
    public RecordingRetrofitService retrofitService;

    public RetrofitApiClient(ApiServiceFactory config) {
        this.config = config;
        this.headers = new ConcurrentHashMap();
    }

    /**
     * A fresh rl3 is built on every call; the client argument is used only for getClass(), which
     * throws if it is null.
     */
    public static final String serialize(RetrofitApiClient retrofitApiClient, Object obj) {
        rl3 gson = new rl3();
        retrofitApiClient.getClass();
        String json = gson.i(obj);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(dto)");
        return json;
    }

    /**
     * Combines the HTTP status with an error code read from the body: 200 maps to no type, the
     * listed statuses to their own types, and any other status to GENERIC_ERROR.
     */
    public final Result buildErrorResult(int apiCode, ys7 errorBody) {
        ApiErrorType httpErrorType;
        switch (apiCode) {
            case 200:
                httpErrorType = null;
                break;
            case 400:
                httpErrorType = ApiErrorType.BAD_REQUEST;
                break;
            case 401:
                httpErrorType = ApiErrorType.UNAUTHORIZED;
                break;
            case 403:
                httpErrorType = ApiErrorType.FORBIDDEN;
                break;
            case 404:
                httpErrorType = ApiErrorType.NOT_FOUND;
                break;
            case 500:
                httpErrorType = ApiErrorType.INTERNAL_SERVER_ERROR;
                break;
            case 503:
                httpErrorType = ApiErrorType.SERVER_THROTTLING;
                break;
            default:
                httpErrorType = ApiErrorType.GENERIC_ERROR;
                break;
        }
        // c stays -1 when there is no body or when reading or parsing it throws, since the catch
        // swallows the failure; a null body string is parsed as "". For example, a 404 whose body
        // parses to errorCode 7 yields status 404, code 7 and errorTypeForCode(7).
        short c = -1;
        if (errorBody != null) {
            try {
                rl3 gson = new rl3();
                String body = errorBody.g();
                int i = StringUtils.marker;
                c = ((ApiResponseBody) gson.c(ApiResponseBody.class, (body == null ? "" : body))).errorCode;
            } catch (Throwable unused) {
            }
        }
        // an error code from the response body takes precedence over the HTTP status
        ApiErrorType errorType = c != -1 ? Alignments.errorTypeForCode(c) : httpErrorType;
        return new Result(apiCode, c, errorType, null, null);
    }

    public final Result mapListResponse(ts7 response) {
        Result result;
        us7 rawResponse = response.a;
        // On success, a null body gives GENERIC_ERROR with the HTTP status, and an errorCode that
        // maps to a type gives that type with status -1. Otherwise each item becomes a content
        // item tagged with its position, and a copy of the list is wrapped in an ItemFilter.
        if (response.a()) {
            ListResponseDto body = (ListResponseDto) response.b;
            if (body == null) {
                return new Result(rawResponse.e, (short) -1, ApiErrorType.GENERIC_ERROR, null, null);
            }
            ApiErrorType errorType = Alignments.errorTypeForCode(body.errorCode);
            if (errorType != null) {
                return new Result(-1, (short) -1, errorType, null, null);
            }
            Iterable items = (Iterable) body.getItems();
            ArrayList mapped = new ArrayList(e11.u0(items, 10));
            int i = 0;
            for (Object obj : items) {
                int next = i + 1;
                // This guard fires only if the index counter overflows past Integer.MAX_VALUE.
                if (i < 0) {
                    ct.n0();
                    throw null;
                }
                mapped.add(DialogUtils.toContentItem((ItemDto) obj, Integer.valueOf(i)));
                i = next;
            }
            ArrayList copy = new ArrayList(mapped);
            result = new Result(null, new ItemFilter(copy));
        } else {
            result = buildErrorResult(rawResponse.e, response.c);
        }
        return result;
    }

    public final Result mapDataResponse(ts7 response) {
        PlaybackHolder playbackHolder;
        Result result;
        us7 rawResponse = response.a;
        if (response.a()) {
            DataResponseDto body = (DataResponseDto) response.b;
            if (body == null) {
                return new Result(rawResponse.e, (short) -1, ApiErrorType.GENERIC_ERROR, null, null);
            }
            ApiErrorType errorType = Alignments.errorTypeForCode(body.errorCode);
            if (errorType != null) {
                return new Result(-1, (short) -1, errorType, null, null);
            }
            ArrayList arrayList = new ArrayList();
            List items = body.getItems();
            if (items != null) {
                int i = 0;
                for (Object obj : items) {
                    int next = i + 1;
                    if (i < 0) {
                        ct.n0();
                        throw null;
                    }
                    ContentItem4 contentItem = DialogUtils.toContentItem((ItemDto) obj, Integer.valueOf(i));
                    // Only ScheduledRecord items are kept, but i counts every item, so a kept
                    // item's index is its position in the full list: for items [A, B] where only B
                    // qualifies, B is converted with index 1.
                    if (contentItem instanceof ScheduledRecord) {
                        arrayList.add(contentItem);
                    }
                    i = next;
                }
            }
            List ids = body.getIds();
            // Without ids there is no PlaybackHolder even if scheduled records were found; with
            // ids but null items it holds an empty list.
            if (ids != null) {
                String[] strArr = (String[]) ((Collection) ids).toArray(new String[0]);
                playbackHolder = new PlaybackHolder(arrayList, strArr);
            } else {
                playbackHolder = null;
            }
            String version = body.getVersion();
            // Long.parseLong throws NumberFormatException on a non-numeric version; from
            // sendComponents that lands in the catch as a GENERIC_ERROR result.
            Long versionValue = version != null ? Long.valueOf(Long.parseLong(version)) : null;
            Date date = DialogUtils.parseDate(body.getDate());
            DataResponse dataResponse = new DataResponse(versionValue, date, playbackHolder);
            result = new Result(null, dataResponse);
        } else {
            result = buildErrorResult(rawResponse.e, response.c);
        }
        return result;
    }

    @Override // unnamed.DownloadSession
    public final void addAuthHeader(UserProfile user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Map headers = this.headers;
        String token = user.token;
        int i = StringUtils.marker;
        // ConcurrentHashMap rejects null values, so a missing token is stored as "" instead.
        headers.put("Authorization", token == null ? "" : token);
    }

    @Override // unnamed.DownloadSession
    public final void clearAuthHeader() {
        this.headers.remove("Authorization");
    }

    @Override // unnamed.DownloadSession
    public final void setBaseUrl(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        ApiServiceFactory apiServiceFactory = this.config;
        // The base URL is written into the shared config before asking it for a service; a null
        // service is replaced by FallbackRecordingService, so retrofitService is non-null after
        // this call.
        apiServiceFactory.baseUrl = baseUrl;
        RecordingRetrofitService recordingRetrofitService = (RecordingRetrofitService) apiServiceFactory.createService();
        if (recordingRetrofitService == null) {
            recordingRetrofitService = new FallbackRecordingService();
        }
        this.retrofitService = recordingRetrofitService;
    }

    @Override // unnamed.SessionAware
    public final void setProfileIdHeader(ParentalStatus parentalStatus) {
        ConcurrentHashMap headers = this.headers;
        // A null status removes the profile header instead of storing null, which
        // ConcurrentHashMap would reject.
        if (parentalStatus != null) {
            headers.put("IRIS-PROFILE-ID", parentalStatus.id);
        } else {
            headers.remove("IRIS-PROFILE-ID");
        }
    }

    public final Result sendComponents(ArrayList list) {
        Result apiResult;
        try {
            ArrayList arrayList = new ArrayList(e11.u0(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(DialogUtils.toDto((ContentItem4) it.next(), null));
            }
            String json = serialize(this, arrayList);
            RecordingRetrofitService recordingRetrofitService = this.retrofitService;
            if (recordingRetrofitService == null) {
                c50.W1("retrofitService");
                throw null;
            }
            ConcurrentHashMap headers = this.headers;
            // The whole headers map goes along with the Authorization value read from it, which is
            // null if addAuthHeader never ran or clearAuthHeader ran since.
            ts7 response = recordingRetrofitService.postItems(headers, json, (String) headers.get("Authorization")).l();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            apiResult = mapDataResponse(response);
        } catch (Throwable th) {
            apiResult = toErrorResult(th);
        }
        return apiResult;
    }

    public final Result toErrorResult(Throwable th) {
        return new Result(-1, (short) -1, ApiErrorType.GENERIC_ERROR, null, th);
    }
}
