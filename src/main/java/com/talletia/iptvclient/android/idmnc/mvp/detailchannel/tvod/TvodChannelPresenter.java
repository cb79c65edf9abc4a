/*
 * Fetches a TVOD channel's available dates, and the programs for a chosen date, through the
 * inherited apiService and passes each outcome to the ITvodChannelView. Every response ends in one
 * of three ways. An HTTP success whose status body is successful delivers the loaded array. An
 * HTTP success whose status failed delivers the server's client message and code. Anything else
 * goes to a failure callback. Calls that were cancelled end in onFailure and produce no callback
 * at all.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseDateListTVOD;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseProgramListTVOD;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps only the latest call of each kind so cancelAllRequest can stop it; starting a new program
 * request cancels the previous one, while a new date request replaces the stored call without
 * cancelling the old one.
 */
public class TvodChannelPresenter extends BasePresenter implements ITvodChannelPresenter{
	private static final String TAG = TvodChannelPresenter.class.getSimpleName();

	private ITvodChannelView listener;
	private Call<WrapperResponseDateListTVOD> tvodDateCall = null;
	private Call<WrapperResponseProgramListTVOD> tvodProgramsCall = null;

	public TvodChannelPresenter(String urlBase, ITvodChannelView listener, String mSSOID) {
		super(urlBase, listener, mSSOID);
		this.listener = listener;
	}

	public void setListener(ITvodChannelView listener) {
		this.listener = listener;
	}

	@Override
	public void getDateListTvod(String channelId) {
		tvodDateCall = apiService.getDateTvods(channelId);
		tvodDateCall.enqueue(new BaseCallback<WrapperResponseDateListTVOD>(listener){
			@Override
			public void onResponse(Call<WrapperResponseDateListTVOD> call, Response<WrapperResponseDateListTVOD> response) {
				// BaseCallback's own response handling runs first, before this method looks at the
				// body.
				super.onResponse(call, response);

				if(response.isSuccessful()) {
					WrapperResponseDateListTVOD wrapperResponse = response.body();
					// The HTTP layer succeeded, but the body's own status decides between loaded
					// and failed.
					if (wrapperResponse.getStatus().isSuccessful()) {
						if (listener != null) {
							listener.onDateListLoaded(wrapperResponse.getDateListTVODs());
						}
					} else {
						if (listener != null) {
							listener.onDateListFailed(wrapperResponse.getStatus().getMessageClient(), wrapperResponse.getStatus().getCode());
						}
					}
				} else {
					// For a non-2xx reply, the view gets a fixed user-facing message together with
					// the HTTP code, for example 503.
					Log.e(TAG, "tvodDateCall: not success, status code: "+response.code());
					if(listener != null) {
						listener.onDateListFailed("Oops\u2026 Permintaan ke server sedang tinggi.", response.code());
					}
				}
			}

			@Override
			public void onFailure(Call<WrapperResponseDateListTVOD> call, Throwable t) {
				// A cancelled call, or a null call, is silently ignored so that no error is shown.
				if(call != null && call.isCanceled()){
				} else if(call != null){
					Log.e(TAG, "onFailure: "+t.getMessage());
					if (listener != null) {
						listener.failSync();
					}
				}
			}
		});
	}

	@Override
	public void getProgramListTvod(String channelId, String date) {
		// Cancelling the earlier program request makes its onFailure see isCanceled and stay
		// silent, so only the programs for the latest date reach the view.
		if(tvodProgramsCall != null)
			tvodProgramsCall.cancel();
		tvodProgramsCall = apiService.getProgramTVODs(channelId, date);
		tvodProgramsCall.enqueue(new BaseCallback<WrapperResponseProgramListTVOD>(listener){
			@Override
			public void onResponse(Call<WrapperResponseProgramListTVOD> call, Response<WrapperResponseProgramListTVOD> response) {
				super.onResponse(call, response);

				if(response.isSuccessful()) {
					WrapperResponseProgramListTVOD wrapperResponse = response.body();
					if (wrapperResponse.getStatus().isSuccessful()) {
						if (listener != null)
							listener.onProgramListLoaded(wrapperResponse.getProgramTVODs());
					} else {
						if (listener != null)
							listener.onProgramListFailed(wrapperResponse.getStatus().getMessageClient(), wrapperResponse.getStatus().getCode());
					}
				} else {
					// Unlike the date list, a non-2xx program reply goes to failSync and passes no
					// message or code.
					Log.d(TAG, "tvodProgramsCall: not success, status code: "+response.code());
					if(listener != null) {
						listener.failSync();
					}
				}
			}

			@Override
			public void onFailure(Call<WrapperResponseProgramListTVOD> call, Throwable t) {
				// As with dates, a cancelled program call, including one replaced by a newer
				// request, ends with no callback.
				if(call != null && call.isCanceled()){
				} else if(call != null){
					Log.e(TAG, "onFailure: "+t.getMessage());
					if (listener != null) {
						listener.failSync();
					}
				}
			}
		});
	}

	@Override
	public void cancelAllRequest() {
		// Only the stored calls are cancelled, and those then finish silently in onFailure.
		if(tvodDateCall != null)
			tvodDateCall.cancel();

		if(tvodProgramsCall != null)
			tvodProgramsCall.cancel();
	}
}
