/*
 * A client for a content service that keeps per-session state (Authorization and profile headers,
 * user id and access token) and sends the headers with every request. Fetches go through whatever
 * service is in api: a NoOpContentService until setBaseUrl installs one built by the factory.
 * fetchContentList and fetchItems pass the service's response to parseListResponse. On success it
 * maps each item into a ContentListResult; otherwise buildResponse turns the status code and error
 * body into an error Result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentApiClient implements ContentClient {
   public final ApiServiceFactory urlProvider;
   public final PlatformSettings connectionSettings;
   public final LanguageProvider languageProvider;
   public final AppSupport authProvider;
   public ContentService api;
   public String userId;
   public String accessToken;
   /**
    * Held in a ConcurrentHashMap, which rejects null values, so setCredentials stores an empty
    * string instead of a null token.
    */
   public final ConcurrentHashMap headers;
   public final SimpleDateFormat dateFormat;

   @Override
   public final void setCredentials(UserProfile profile) {
      Map headers = this.headers;
      String token;
      if (profile != null) {
         token = profile.accessToken;
      } else {
         token = null;
      }

      String fallback = "";
      // A null profile or null token sets the header to an empty string rather than removing it.
      headers.put("Authorization", token == null ? "" : token);
      String id;
      // userId and accessToken also fall back to empty strings, so neither field is null after
      // this call.
      if (profile == null || (id = profile.userId) == null) {
         id = "";
      }

      this.userId = id;
      if (profile != null) {
         String profileToken = profile.accessToken;
         if (profileToken != null) {
            fallback = profileToken;
         }
      }

      this.accessToken = fallback;
   }

   @Override
   public final void setProfile(ParentalStatus parentalStatus) {
      if (parentalStatus != null) {
         // Passing null removes the profile header, so later requests are sent without it.
         this.headers.put("IRIS-PROFILE-ID", parentalStatus.value);
      } else {
         this.headers.remove("IRIS-PROFILE-ID");
      }
   }

   @Override
   public final void setBaseUrl(String baseUrl) {
      Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
      ApiServiceFactory factory = this.urlProvider;
      factory.baseUrl = baseUrl;
      // A null service from the factory leaves the current api in place, even though the factory
      // already holds the new base URL.
      ContentService service = (ContentService) factory.createService();
      if (service != null) {
         this.api = service;
      }
   }

   @Override
   public final void clearAuth() {
      this.headers.remove("Authorization");
      this.userId = "";
   }

   public final String getRegion() {
      return this.authProvider.getRegionCode();
   }

   public final Result parseListResponse(Result2 response) {
      Result result;
      // A missing body or item list gives a null item list, and offset and total then default to
      // 0.
      if (response.isDone()) {
         ContentListBody body = (ContentListBody) response.payload;
         List items;
         ArrayList mapped;
         if (body != null && (items = body.getItems()) != null) {
            // collectionSizeOrDefault presizes the list to the item count, or to 10 when items is
            // not a Collection.
            mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (ContentDto2 dto : (Iterable<ContentDto2>) items) {
               mapped.add(ActionBuilder.mapSeriesDto(dto, this.connectionSettings, null));
            }
         } else {
            mapped = null;
         }

         int offset = body != null ? body.getOffset() : 0;
         int total = body != null ? body.getTotal() : 0;
         result = new Result(null, new ContentListResult(mapped, offset, total));
      } else {
         // Any response that is not done becomes an error Result built from its status code and
         // error body.
         result = this.buildResponse(response.status.code, response.errorInfo);
      }

      return result;
   }

   /**
    * Maps the status code to an ErrorType: 200 gives none, the five listed statuses get their own
    * type, and any other code (e.g. 502) gives GENERIC_ERROR.
    */
   public final Result buildResponse(int statusCode, ResponseBodyHolder errorBody) {
      ErrorType errorType;
      switch (statusCode) {
      case 200:
         errorType = null;
         break;
      case 400:
         errorType = ErrorType.BAD_REQUEST;
         break;
      case 401:
         errorType = ErrorType.UNAUTHORIZED;
         break;
      case 403:
         errorType = ErrorType.FORBIDDEN;
         break;
      case 404:
         errorType = ErrorType.NOT_FOUND;
         break;
      case 500:
         errorType = ErrorType.INTERNAL_SERVER_ERROR;
         break;
      default:
         errorType = ErrorType.GENERIC_ERROR;
      }

      // -1 is kept when there is no error body or the body cannot be parsed as ApiResponseBody; a
      // null body text is parsed as an empty string.
      short error = -1;
      if (errorBody != null) {
         try {
            JsonParser parser = new JsonParser();
            String body = errorBody.getBody();
            error = ((ApiResponseBody) parser.fromJson(ApiResponseBody.class, body == null ? "" : body)).code;
         } catch (Throwable ignored) {
            // an unreadable error body keeps the default code
         }
      }

      LogKt.debug("ContentApiClient", errorBody != null ? errorBody.toString() : null);
      return new Result(statusCode, error, errorType, null, null);
   }

   /**
    * Logs the message and wraps the throwable in a Result with status -1 and code -1.
    */
   public static Result errorResponse(Throwable err) {
      LogKt.log(1, "ContentApiClient", err.getMessage());
      err.getMessage();
      return new Result(-1, (short) -1, null, null, err);
   }

   public final Result fetchContentList(String contentType, Insets2 deliveryLimit, Integer pageSize, String moods, String scope) {
      ContentService service = this.api;
      Map headers = this.headers;
      // A null value in the delivery limit falls back to the default's value.
      String limit = deliveryLimit.value;
      if (limit == null) {
         limit = Insets2.DEFAULT.value;
      }

      Intrinsics.checkNotNullExpressionValue(limit, "deliveryLimit?.toString(…Params.DEFAULT.toString()");
      // Exceptions thrown while building or executing this request reach the caller, unlike in
      // fetchItems.
      Result2 result = service.contentList(headers, contentType, limit, pageSize, "ORDINAL", this.languageProvider.language, null, 24, moods, "TITLE_AND_CREDITS", scope, "stb_contents_list_view").execute();
      Intrinsics.checkNotNullExpressionValue(result, "response");
      return this.parseListResponse(result);
   }

   public final Result fetchItems(String nodeId, Insets2 deliveryLimit, String itemType, Integer pageSize, String moods, String scope) {
      try {
         ContentService service = this.api;
         Map headers = this.headers;
         String limit = deliveryLimit.value;
         if (limit == null) {
            limit = Insets2.DEFAULT.value;
         }

         Intrinsics.checkNotNullExpressionValue(limit, "deliveryLimit?.toString(…Params.DEFAULT.toString()");
         // Unlike fetchContentList, this request also sends the stored access token.
         Result2 result = service.contentItems(headers, nodeId, limit, itemType, null, this.accessToken, pageSize, "ORDINAL", this.languageProvider.language, null, null, null, 24, moods, null, "TITLE_AND_CREDITS", scope, "stb_contents_list_view").execute();
         Intrinsics.checkNotNullExpressionValue(result, "response");
         return this.parseListResponse(result);
      } catch (Throwable err) {
         LogKt.log(1, "ContentApiClient", err.getMessage());
         return errorResponse(err);
      }
   }

   public ContentApiClient(ApiServiceFactory urlProvider, PlatformSettings connectionSettings, LanguageProvider languageProvider, DefaultAppSupport authProvider) {
      super();
      Intrinsics.checkNotNullParameter(connectionSettings, "connectionSettings");
      Intrinsics.checkNotNullParameter(languageProvider, "languageProvider");
      this.urlProvider = urlProvider;
      this.connectionSettings = connectionSettings;
      this.languageProvider = languageProvider;
      this.authProvider = authProvider;
      // Requests made before setBaseUrl installs a service go to this placeholder.
      this.api = new NoOpContentService();
      this.userId = "";
      this.accessToken = "";
      this.headers = new ConcurrentHashMap<>();
      SimpleDateFormat sdf = new SimpleDateFormat((String) connectionSettings.dateFormatPattern, Locale.ENGLISH);
      sdf.setTimeZone(TimeZone.getTimeZone((String) connectionSettings.timeZoneId));
      this.dateFormat = sdf;
   }
}
