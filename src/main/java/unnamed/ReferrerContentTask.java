/*
 * Wraps one content operation, chosen by the integer kind, so that it can be run later through
 * invoke(), and every branch returns a Result. Kinds 0 and 4 go to the host's content API. Kinds 1
 * and 2 load content using the host's source and scope. Kinds 3 and 5 remove or add the id through
 * a ContentService. Any other kind reports whether the id is already held. The remove, add and
 * check paths read a service handle from the host, and they return an UNAVAILABLE result when that
 * handle is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;
import java.util.Set;

public final class ReferrerContentTask extends TaskBase implements Invokable {

    /**
     * Selects the branch of compute(); values 0 to 5 each have a case, and anything else falls
     * through to the membership check.
     */
    public final int kind;
    public final ExtendedInfoPresenter host;
    public final String contentId;

    public ReferrerContentTask(ExtendedInfoPresenter host, String contentId, int kind) {
        super(0);
        this.kind = kind;
        this.host = host;
        this.contentId = contentId;
    }

    // Runs the operation selected by kind for this content id.
    public final Result compute() {
        int kind = this.kind;
        // Error status returned by the service branches when the host's service reference has no
        // handle bound.
        ResultStatus status = ResultStatus.UNAVAILABLE;
        switch (kind) {
            case 0:
                return this.host.contentApi.queryContent(this.contentId);
            // Kinds 1 and 2 take the same path, loading with whatever sourceId and contentType the
            // host holds at call time.
            case 1: {
                ExtendedInfoPresenter presenter = this.host;
                String sourceId = presenter.sourceId;
                ExtendedInfoScope scope = presenter.contentType;
                return ExtendedInfoPresenter.loadContent(presenter, this.contentId, sourceId, scope);
            }
            case 2: {
                ExtendedInfoPresenter presenter = this.host;
                String sourceId = presenter.sourceId;
                ExtendedInfoScope scope = presenter.contentType;
                return ExtendedInfoPresenter.loadContent(presenter, this.contentId, sourceId, scope);
            }
            case 3: {
                // Removal path: the id is marked pending and observers are notified before the
                // queued request, so listeners can see the operation in flight.
                ServiceRef serviceRef = this.host.removeServiceRef;
                serviceRef.getClass();
                String contentId = this.contentId;
                Intrinsics.checkNotNullParameter(contentId, "contentId");
                ServiceHandle handle = serviceRef.handle;
                Result result;
                if (handle != null) {
                    ContentService contentService = (ContentService) handle;
                    Set ids = contentService.pendingIds;
                    ids.add(contentId);
                    contentService.notifyStateChanged();
                    TaskQueue queue = contentService.taskQueue;
                    queue.getClass();
                    // QueueTask is built with mode 1 here for removal, while kind 5 passes 0 for
                    // addition.
                    result = queue.requestWithProfileCheck(new QueueTask(queue, contentId, 1));
                    // The pending mark is cleared once the request returns, whatever its outcome;
                    // only on success does the id leave contentIds and the event and release
                    // callback follow.
                    ids.remove(contentId);
                    if (result.isSuccess()) {
                        contentService.contentIds.remove(contentId);
                        contentService.dispatchEvent(new ServiceEvent(1, 14, contentService));
                        ReleaseRunnable callback = new ReleaseRunnable(contentService, 0);
                        ((ImageLoader) contentService.executor).execute(callback);
                    }
                    // Second notification publishes the cleared pending state together with any
                    // change to contentIds.
                    contentService.notifyStateChanged();
                } else {
                    result = new Result(status, null);
                }
                return result;
            }
            case 4:
                return this.host.contentApi.lookupContent(this.contentId);
            case 5: {
                // Add path mirrors kind 3, but on success it inserts the id into contentIds and
                // passes 1 rather than 0 to ReleaseRunnable.
                ServiceRef serviceRef = this.host.addServiceRef;
                serviceRef.getClass();
                String contentId = this.contentId;
                Intrinsics.checkNotNullParameter(contentId, "contentId");
                ServiceHandle handle = serviceRef.handle;
                Result result;
                if (handle != null) {
                    ContentService contentService = (ContentService) handle;
                    Set ids = contentService.pendingIds;
                    ids.add(contentId);
                    contentService.notifyStateChanged();
                    TaskQueue queue = contentService.taskQueue;
                    queue.getClass();
                    result = queue.requestWithProfileCheck(new QueueTask(queue, contentId, 0));
                    ids.remove(contentId);
                    if (result.isSuccess()) {
                        contentService.contentIds.add(contentId);
                        contentService.dispatchEvent(new ServiceEvent(1, 14, contentService));
                        ReleaseRunnable callback = new ReleaseRunnable(contentService, 1);
                        ((ImageLoader) contentService.executor).execute(callback);
                    }
                    contentService.notifyStateChanged();
                } else {
                    result = new Result(status, null);
                }
                return result;
            }
            default: {
                ServiceRef serviceRef = this.host.checkServiceRef;
                String contentId = this.contentId;
                serviceRef.getClass();
                Intrinsics.checkNotNullParameter(contentId, "contentId");
                ServiceHandle handle = serviceRef.handle;
                Result result;
                if (handle != null) {
                    ContentService contentService = (ContentService) handle;
                    // Loads the service lazily on first check; a failed load returns its error
                    // with no value instead of answering false.
                    if (!contentService.loaded) {
                        Result loadResult = contentService.load(null);
                        if (!loadResult.isSuccess()) {
                            return new Result(loadResult.error, null);
                        }
                    }
                    boolean contains = contentService.contentIds.contains(contentId);
                    // Success carries a Boolean that is true when the id is already in contentIds.
                    result = new Result(null, Boolean.valueOf(contains));
                } else {
                    result = new Result(status, null);
                }
                return result;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Every kind ends in compute(), which does its own dispatch on kind.
        switch (this.kind) {
            case 0:
                return compute();
            case 1:
                return compute();
            case 2:
                return compute();
            case 3:
                return compute();
            case 4:
                return compute();
            case 5:
                return compute();
            default:
                return compute();
        }
    }
}
