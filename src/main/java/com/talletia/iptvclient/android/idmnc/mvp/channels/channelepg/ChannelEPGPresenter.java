/*
 * Loads the channel program guide and the channel category list for an EPG screen and reports the
 * results to an IChannelEGPView. getChannelEPG serves the guide from a cached file when the date
 * stored in UserSession matches the requested date. Otherwise it fetches through apiService, and
 * loadEpgFromApi then writes the reply to the cache and records the date, so the next request for
 * that day stays local. A second download path streams a raw response body to a cache file on a
 * background task and reports progress. The callbacks clear the shared isRunning flag when a load
 * ends.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiEPG;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.FileUtils;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ChannelEPGPresenter extends BasePresenter implements IChannelEPGPresenter {
    private final String TAG = getClass().getSimpleName();
    private IChannelEGPView view;
    /**
     * Held so cancelRequest can cancel an EPG request still in flight; categoriesCall serves the
     * same purpose for categories.
     */
    private Call<WrapperResponseApiEPG> call;
    private UserSession userSession;
    private Call<ResponseBody> downloadCall;
    /**
     * Set true when a category load starts, and cleared by the EPG callbacks, the category failure
     * path and downloadComplete; isRunning exposes it to the view.
     */
    private boolean isRunning = false;
    private Call<WrapperResponseApiCategory> categoriesCall;
    private FileUtils fileUtils;

    /**
     * UserSession and FileUtils are both built from the view's context, so the view must be able
     * to supply one when the presenter is created.
     */
    public ChannelEPGPresenter(String TAG, IChannelEGPView view, String packageName) {
        super(TAG, view, packageName);
        this.view = view;
        this.userSession = new UserSession(view.getViewContext());
        fileUtils = new FileUtils(view.getViewContext());
    }

    @Override
    public void getCategories() {
        categoriesCall = apiService.getChannelCategories("Yes");
        isRunning = true;

        categoriesCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, Response<WrapperResponseApiCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseApiCategory wrapper = response.body();
                    if (wrapper.getStatus().isSuccessful()) {
                        if (view != null) {
                            Log.d(TAG, "onResponse: " + wrapper.getCategories().length);
                            // The result is one slot longer than the server list: slot 0 holds a
                            // synthetic All category with id "0", and server item i moves to slot
                            // i+1, so 5 server categories become an array of 6.
                            Category[] categories = new Category[wrapper.getCategories().length + 1];

                            Category category = new Category();
                            categories[0] = category;
                            categories[0].setId("0");
                            categories[0].setName("All");

                            for (int i = 0; i < wrapper.getCategories().length; i++) {
                                categories[i + 1] = wrapper.getCategories()[i];
                            }

                            view.onCategoriesTVSuccess(categories);
                        }
                    } else {
                        if (view != null) {
                            // An HTTP success that carries a failed status reports the status code
                            // from the body; a non-2xx reply reports the HTTP code instead.
                            view.onCategoriesTVFailed(wrapper.getStatus().getCode());
                        }
                    }
                } else {
                    if (view != null) {
                        view.onCategoriesTVFailed(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable t) {
                if (view != null) {
                    // Network or conversion failures arrive here instead of onResponse, so the
                    // view gets failSync rather than a category error code.
                    view.failSync();
                }
                isRunning = false;
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void getChannelEPG(final String date, String bundle_ids) {
        try {
            UserSession userSession = new UserSession(view.getViewContext());
            String dateLast = userSession.getDateLastGetEpg();
            Log.d(TAG, "getChannelEPG: " + dateLast);
            // A local load needs all three: the cache file exists, a fetch date was recorded, and
            // that date equals the requested one; a request for any other day goes to the network.
            if (fileUtils.checkIfFileExist() && !dateLast.equals("") && dateLast.equals(date)) {
                isRunning = false;
                Log.d(TAG, "getChannelEPG: LOAD FROM LOCAL");

                // Every path passes the channels through Utility.addEPGChannelUrl before the view
                // sees them, whether they came from the cache or the network.
                view.onChannelsLoaded(Utility.addEPGChannelUrl(fileUtils.getEpgCache().getChannelEpg()));

            } else {
                loadEpgFromApi(date, bundle_ids);
            }
        }catch (NullPointerException e){
            Log.e(TAG, "getChannelEPG: ",e.getCause() );
            loadEpgFromApi(date, bundle_ids);
        }
    }

    private void loadEpgFromApi2(final String date, String bundle_ids) {
        String BASE_URL;
        // Builds the download URL by hand: API level 21 and above use one base URL and older
        // devices use the other, and date and bundle_ids are appended as query values without
        // encoding.
        if (Build.VERSION.SDK_INT >= 21) {
            BASE_URL = "https://api.streaming.example/";
        } else {
            BASE_URL = "https://legacy.streaming.example/";
        }

       String url = BASE_URL + "api//v7/epg?date=" + date + "&bundle_ids=" + bundle_ids;

        downloadCall = apiService.downloadFile(url);
        new LoadEPG().execute(downloadCall);

    }

    /**
     * doInBackground runs the blocking execute off the main thread, while onPreExecute and
     * onPostExecute run on the main thread, so the progress bar is reset before the transfer and
     * downloadComplete reads the cache after it.
     */
    private class LoadEPG extends AsyncTask<Call<ResponseBody>, Integer, String> {
        @Override
        protected String doInBackground(Call<ResponseBody>... strings) {
            try {
                loadJson(strings[0].execute());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(view.getViewContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showProgressBar(0);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            downloadComplete();
        }
    }

    // Streams the response body into the cache file, reporting progress to the view.
    private void loadJson(Response<ResponseBody> response) throws IOException {

        ResponseBody body = response.body();
        byte data[] = new byte[4096];
        InputStream input = null;
        OutputStream output = null;
        int count;

        long fileSize = body.contentLength();

        Log.d(TAG, "loadJson: " + response.headers().toString());

        input = new BufferedInputStream(body.byteStream(), 1024 * 8);
        File file = new File(view.getViewContext().getCacheDir(), "923g98hf98n203.txt");
        output = new FileOutputStream(file);

        long startTime = System.currentTimeMillis();
        int timeCount;
        long progress = 0;
        Log.d(TAG, "loadJson: filesize " + fileSize);
        while ((count = input.read(data)) != -1) {
            progress += count;

            // publishing the progress....
            // Returns the current progress, from 0 to 100.
            int total = (int) ((progress * 100) / fileSize);

            Log.d(TAG, "loadJson: total " + progress);
            timeCount = (int) (System.currentTimeMillis() - startTime);

            view.showProgressBar(total);

            output.write(data, 0, count);
        }

        output.flush();
        output.close();
        input.close();
    }



    /**
     * Shows the guide read back through FileUtils' cache rather than from the downloaded bytes
     * directly.
     */
    private void downloadComplete() {
        isRunning = false;
        view.hideProgressBar();
        view.onChannelsLoaded(Utility.addEPGChannelUrl(fileUtils.getEpgCache().getChannelEpg()));
    }
    private void loadEpgFromApi(final String date, String bundle_ids) {
        Log.d(TAG, "getChannelEPG: LOAD FROM CLOUD");

        call = apiService.getChannelEPG(date, bundle_ids);
        call.enqueue(new BaseCallback<WrapperResponseApiEPG>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiEPG> call, Response<WrapperResponseApiEPG> response) {
                super.onResponse(call, response);
                // The flag is cleared before the status checks, so it is false after a success, a
                // status failure or an HTTP failure alike.
                isRunning = false;
                if (response.isSuccessful()) {
                    WrapperResponseApiEPG wrapper = response.body();

                    // Only a successful reply is cached, together with its date.
                    if (wrapper.getStatus().isSuccessful()) {
                        Log.d(TAG, "onResponse: SAVE TO FILE : " + fileUtils.saveEPGCache(new Gson().toJson(wrapper)));
                        // Recording the date after the save is what lets getChannelEPG serve the
                        // same date from the cache next time.
                        userSession.setDateLastGetEpg(date);
                        view.onChannelsLoaded(Utility.addEPGChannelUrl(wrapper.getChannelEpg()));
                    } else {
                        view.onFailedLoaded(wrapper.getStatus().getMessageClient(), wrapper.getStatus().getCode());
                        Log.e(TAG, "onResponse: " + wrapper.getStatus().getMessageClient());
                    }
                } else {
                    // A non-2xx reply has no parsed body, so a fixed user-facing message and the
                    // HTTP code are sent instead.
                    view.onFailedLoaded("Oops… Permintaan ke server sedang tinggi.", response.code());
                    Log.e(TAG, "onResponse: Server sibuk coy");
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiEPG> call, Throwable t) {
                view.failSync();
                isRunning = false;
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Each call field stays null until its load has been started, hence the null checks.
        if (call != null)
            call.cancel();
        if (categoriesCall != null)
            categoriesCall.cancel();

    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }
}
