/*
 * Per-download action object for a downloads presenter. provideResult runs one download-manager
 * call for downloadId, chosen by kind: 0 removes, 2 pauses and any other kind resumes. onFailure
 * updates the presenter's view when such a call fails. All onFailure branches act alike: they hide
 * progress, then show an error if the result carries an error code. The view is fetched again for
 * each step and may be null, so every view call is guarded.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

public final class DownloadActionHandler implements ResultListener, ResultProvider {
    public final int kind;
    public final MyDownloadsPresenter owner;
    public final String downloadId;

    public DownloadActionHandler(MyDownloadsPresenter myDownloadsPresenter, String str, int i) {
        this.kind = i;
        this.owner = myDownloadsPresenter;
        this.downloadId = str;
    }

    @Override
    public final void onFailure(Result apiResult) {
        switch (this.kind) {
            case 1: {
                // These checks throw if owner or downloadId is null, before any view work is done.
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.downloadId, "$downloadId");
                // Progress is hidden on every failure, whether or not an error code is present.
                DownloadsView view = this.owner.getView();
                if (view != null) {
                    ((DownloadsFragment) view).showProgress(false);
                }
                // The error code is read from the result's error field by cast. A null error shows
                // no error at all.
                ErrorCode error = (ErrorCode) apiResult.error;
                if (error != null) {
                    Intrinsics.checkNotNull(error);
                    error.name();
                    // The view is looked up again rather than reused, so the error goes to
                    // whatever view is attached at this point.
                    DownloadsView errorView = this.owner.getView();
                    if (errorView != null) {
                        ((DownloadsFragment) errorView).showError();
                    }
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.downloadId, "$downloadId");
                DownloadsView view = this.owner.getView();
                if (view != null) {
                    ((DownloadsFragment) view).showProgress(false);
                }
                ErrorCode error = (ErrorCode) apiResult.error;
                if (error != null) {
                    Intrinsics.checkNotNull(error);
                    error.name();
                    DownloadsView errorView = this.owner.getView();
                    if (errorView != null) {
                        ((DownloadsFragment) errorView).showError();
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.downloadId, "$downloadId");
                DownloadsView view = this.owner.getView();
                if (view != null) {
                    ((DownloadsFragment) view).showProgress(false);
                }
                ErrorCode error = (ErrorCode) apiResult.error;
                if (error != null) {
                    Intrinsics.checkNotNull(error);
                    error.name();
                    DownloadsView errorView = this.owner.getView();
                    if (errorView != null) {
                        ((DownloadsFragment) errorView).showError();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Result provideResult() {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.downloadId, "$downloadId");
                // The manager's result for this download is returned to the caller unchanged, as
                // it is for pause and resume.
                return this.owner.downloadManager.removeDownload(this.downloadId);

            case 2:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.downloadId, "$downloadId");
                return this.owner.downloadManager.pauseDownload(this.downloadId);

            // Every kind other than 0 and 2 resumes the download.
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.downloadId, "$downloadId");
                return this.owner.downloadManager.resumeDownload(this.downloadId);
        }
    }
}
