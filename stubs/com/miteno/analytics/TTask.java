/*
 * Stand-in for the MiteNo analytics SDK's background task base (com.miteno.analytics, whose entry
 * classes no registry serves): ttBackground runs off the main thread, ttDone after it on the main
 * thread.
 */
package com.miteno.analytics;

import android.os.AsyncTask;

public abstract class TTask extends AsyncTask<Object, Void, Object> {
    protected abstract Object ttBackground();

    protected abstract void ttDone();

    @Override
    protected final Object doInBackground(Object... params) {
        return ttBackground();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ttDone();
    }
}
