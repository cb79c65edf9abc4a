/*
 * Provisions an OTT token off the main thread and reports the outcome to the presenter on the main
 * thread. doInBackground calls provisionOtt on AppContext.liveTvService and times the call under
 * "ottProvisionTime". A missing service, or any throw, produces a GENERIC_ERROR response instead.
 * onPostExecute hands the provisioned id to the presenter's view on success, or the error code to
 * presenter.showError.
 */
package unnamed;

import android.os.AsyncTask;

public final class OttProvisionTask extends AsyncTask<Void, Void, ApiResponse> {
    public final OttPresenter presenter;
    public final String token;

    public OttProvisionTask(OttPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    public final ApiResponse doInBackground(Void[] params) {
        try {
            BaseService service = AppContext.liveTvService;
            if (service != null) {
                Analytics2.getInstance().startTimer("ottProvisionTime",false);
                // If the service is not a DeviceProvider, the cast throws; the catch below turns
                // that into the generic error response.
                DeviceProvider deviceProvider = (DeviceProvider) service;

                ApiResponse response = deviceProvider.provisionOtt(token, presenter.config);
                // The timer is stopped only when provisionOtt returns normally.
                Analytics2.getInstance().stopTimer("ottProvisionTime");
                return response;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return new ApiResponse(ErrorCode.GENERIC_ERROR,null);
    }

    @Override
    public final void onPostExecute(ApiResponse result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // On success, result.data must be a ProvisionData; on failure, result.error must be an
            // ErrorCode.
            ProvisionData provisionData = (ProvisionData) result.data;
            String id = provisionData.id;
            presenter.view.onSuccess(id);
        } else {
            presenter.showError((ErrorCode) result.error);
        }
    }
}
