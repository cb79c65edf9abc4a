package tv.mirada.iris.android.androidcomponents.utility;

import android.os.AsyncTask;

/**
 * Holder for the pooled {@link PooledAsyncTask} types.
 */
public class AsyncTaskPool {

    /**
     * Interface definition of a async task's lifecycle event callback functions
     */
    public interface PooledAsyncTaskListener {
    }

    /**
     * Every finishing path, normal or cancelled, ends in one onResultReceived call; the overrides
     * are final so subclasses cannot skip it.
     */
    public abstract static class PooledAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

        @Override
        public final void onPostExecute(Result result) {
            super.onPostExecute(result);
            onResultReceived(result);
        }

        @Override
        public final void onCancelled(Result result) {
            // The base call would run onCancelled() below and report a second, null, result.
            onResultReceived(result);
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            // The no-argument cancel variant has no result, so the callback receives null.
            onResultReceived(null);
        }

        public void onResultReceived(Result result) {
        }
    }
}
