/*
 * Runs a geo-IP check through a Retrofit service and turns the HTTP reply into a GeoIpResult.
 * initService or setBaseUrl must run before fetchGeoIp; the service field starts null, and the
 * not-null check would throw. fetchGeoIp executes the request synchronously and sends every reply
 * to parseResponse. An IOException becomes a result built with 0. parseResponse reads the body's
 * code and allowed flag on success. On failure it tries to parse the error body as JSON to recover
 * a code, then picks an error from the HTTP status combined with that code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.io.IOException;

public final class GeoIpClient implements GeoIpApi {
    public final ApiServiceFactory retrofitBuilder;
    public GeoIpRetrofitService retrofitService;
    /**
     * Checked by ParamChecks.checkEnum in the constructor. Its name, from StringUtils3.typeName,
     * is sent with every query.
     */
    public final int type;

    public GeoIpClient(int i, ApiServiceFactory apiServiceFactory) {
        ParamChecks.checkEnum(i, "type");
        this.type = i;
        this.retrofitBuilder = apiServiceFactory;
    }

    public final Result parseResponse(Result2 result2) {
        GeoIpResult result;
        // Stays -1 when neither the success body nor the error body yields a code.
        short s = -1;
        if (result2.isDone()) {
            ApiResponseMeta apiResponseMeta = result2.status;
            GeoIpBody body = (GeoIpBody) result2.payload;
            short code = body != null ? body.getCode() : s;
            // A missing success body counts as allowed.
            boolean allowed = body == null || body.isAllowed();
            return new GeoIpResult(apiResponseMeta.code, code, allowed);
        }
        ApiResponseMeta apiResponseMeta2 = result2.status;
        ResponseBodyHolder responseBodyHolder = result2.errorInfo;
        // Any failure here, including a null error holder or unparsable text, is swallowed and
        // leaves the code at -1.
        try {
            JsonConverter converter = new JsonConverter();
            Intrinsics.checkNotNull(responseBodyHolder);
            String text = responseBodyHolder.readText();
            int defaults = StringDefaults.value;
            s = ((GeoIpBody) converter.fromJson(GeoIpBody.class, text == null ? "" : text)).getCode();
        } catch (Throwable unused) {
        }
        int i = apiResponseMeta2.code;
        // Status mapping: 400 is bad request, 401 is unauthorized, and 403 is refined by the body
        // code. 404 is not found, 500 is internal server error, and any other status is a generic
        // error.
        if (i != 400) {
            if (i != 401) {
                if (i != 403) {
                    GeoIpError error = GeoIpError.GENERIC_ERROR;
                    if (i == 404) {
                        error = GeoIpError.NOT_FOUND;
                    } else if (i == 500) {
                        error = GeoIpError.INTERNAL_SERVER_ERROR;
                    }
                    result = new GeoIpResult(apiResponseMeta2.code, s, error);
                } else {
                    // For 403, codes 106 to 108 mean a geo-IP failure and 109 means a proxy
                    // failure. Any other code, 101 included, stays FORBIDDEN.
                    GeoIpError forbidden = GeoIpError.FORBIDDEN;
                    if (s != 101) {
                        if (s != 109) {
                            switch (s) {
                                case 106:
                                case 107:
                                case 108:
                                    forbidden = GeoIpError.GEOIP_FAILED;
                                    break;
                            }
                        } else {
                            forbidden = GeoIpError.GEOIP_PROXY_FAILED;
                        }
                    }
                    result = new GeoIpResult(apiResponseMeta2.code, s, forbidden);
                }
            } else {
                result = new GeoIpResult(apiResponseMeta2.code, s, GeoIpError.UNAUTHORIZED);
            }
        } else {
            result = new GeoIpResult(apiResponseMeta2.code, s, GeoIpError.BAD_REQUEST);
        }
        return result;
    }

    @Override
    public final GeoIpResult fetchGeoIp(String str, String str2) {
        try {
            GeoIpRetrofitService service = this.retrofitService;
            Intrinsics.checkNotNull(service);
            Result2 response = service.query(EmptyMapHolder.INSTANCE, StringUtils3.typeName(this.type), str, str2).execute();
            Intrinsics.checkNotNullExpressionValue(response, "retrofitService!!.getCom\u2026              ).execute()");
            return (GeoIpResult) parseResponse(response);
        } catch (IOException unused) {
            // Network failures never throw out of this method; they come back as a result built
            // with 0.
            return new GeoIpResult(0);
        }
    }

    @Override
    public final void initService() {
        this.retrofitService = (GeoIpRetrofitService) this.retrofitBuilder.createService();
    }

    @Override
    public final void setBaseUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "baseUrl");
        this.retrofitBuilder.baseUrl = str;
        // The service is recreated after the base URL changes, so later queries use a service
        // built from the updated builder.
        this.retrofitService = (GeoIpRetrofitService) this.retrofitBuilder.createService();
    }
}
