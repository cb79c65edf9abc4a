/*
 * Checks content access against the legacy API, using a token fixed at construction. The result
 * goes to the view: validContentPrivilege for a successful status, or showFailLoadContentPrivilege
 * with the server message and code for a refused one. An HTTP error or a transport failure gives
 * an empty message and 500. The view is also handed to BaseCallback, whose onResponse runs before
 * the result is dispatched.
 */
package com.talletia.iptvclient.android.idmnc.base;

import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege;
import id.cyvobex.network.api.service.legacy.ApiService;
import id.cyvobex.network.api.service.legacy.ApiServiceGenerator;
import id.cyvobex.network.base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public class IPresenterContentPrivilege implements IContentPrivilege {

    private final IViewContentPrivilage mIViewContentPrivilege;
    private final ApiService apiService;
    /**
     * Sent both in the client setup and as a request argument; it does not change for the life of
     * the instance.
     */
    private String token;

    public IPresenterContentPrivilege(IViewContentPrivilage viewContentPrivilege, String token, String lang, String deviceId) {
        this.apiService = ApiServiceGenerator.createService(ApiService.class, token, lang, deviceId);
        this.mIViewContentPrivilege = viewContentPrivilege;
        this.token = token;
    }

    @Override
    public void checkContentPrivilege(String contentId, String conentCoreId) {
        Call<WrapperResponseCheckContentPrivilege> checkContentPrivilegeCall = apiService.checkContentPrivilage(token,
                contentId,
                conentCoreId);

        checkContentPrivilegeCall.enqueue(new BaseCallback<WrapperResponseCheckContentPrivilege>(mIViewContentPrivilege) {
            @Override
            public void onResponse(Call<WrapperResponseCheckContentPrivilege> call, Response<WrapperResponseCheckContentPrivilege> response) {
                // The base callback handles the response first; only then is the outcome passed to
                // the view.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseCheckContentPrivilege body = response.body();
                    if (body.getStatus().isSuccessful()) {
                        mIViewContentPrivilege.validContentPrivilege();
                    } else {
                        mIViewContentPrivilege.showFailLoadContentPrivilege(body.getStatus().getMessageClient(), body.getStatus().getCode());
                    }
                } else {
                    // An HTTP error is reported exactly like a transport failure, so the view
                    // cannot tell the two apart.
                    mIViewContentPrivilege.showFailLoadContentPrivilege("", 500);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseCheckContentPrivilege> call, Throwable t) {
                mIViewContentPrivilege.showFailLoadContentPrivilege("", 500);
            }
        });
    }
}
