/*
 * A Retrofit interface for a single GET that fetches the invoice statement and parses it into
 * OperatorInvoiceDto.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Operator Invoice Retrofit Service
 */
public interface OperatorInvoiceRetrofitService {

    /**
     * The fixed headers are sent along with each entry of the caller's header map. The identity
     * token goes in the query string.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @GET("/managetv/statement/getStatement")
    Call<OperatorInvoiceDto> getOperatorInvoice(@HeaderMap Map<String, String> headers,
                                                        @Query("identityToken") String identityToken);
}
