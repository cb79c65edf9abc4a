/*
 * Reports a download's start or completion to the analytics service from BridgeFactory.n(),
 * depending on kind. It builds a DownloadEvent from the captured DownloadInfo and URL, and sends
 * it under an event name.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class DownloadEventTask implements Runnable {
    public final DownloadInfo $download;
    public final String $url;
    public final int kind;

    /**
     * Kind 0 reports completion. Any other value reports a start.
     */
    public DownloadEventTask(int i, String str, DownloadInfo downloadInfo) {
        this.kind = i;
        this.$download = downloadInfo;
        this.$url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The download's fields are read when run() executes, not when the task is
                // created.
                DownloadInfo download = this.$download;
                Intrinsics.B(download, "$download");
                String url = this.$url;
                Intrinsics.B(url, "$url");
                Analytics4 analytics = BridgeFactory.n();
                String id = download.id;
                Intrinsics.B(id, "downloadId");
                ContentType3 type = download.quality;
                Intrinsics.B(type, "quality");
                Date dateStartDate = download.startDate;
                Intrinsics.B(dateStartDate, "startDate");
                Content content = download.content;
                Intrinsics.B(content, "content");
                MessageSource source = download.product;
                Intrinsics.B(source, "product");
                // A completion is sent with status 3, the download's own start date, the current
                // time as its end, and 100 as its progress.
                analytics.m("downloadCompleted", RequestBuilder2.m(new DownloadEvent(id, 3, null, dateStartDate, new Date(), ContentType3.valueOf(type.name()), 100, url, content, source)));
                break;
            default:
                DownloadInfo download2 = this.$download;
                Intrinsics.B(download2, "$download");
                String url2 = this.$url;
                Intrinsics.B(url2, "$url");
                Analytics4 analytics2 = BridgeFactory.n();
                String id2 = download2.id;
                Intrinsics.B(id2, "downloadId");
                ContentType3 type2 = download2.quality;
                Intrinsics.B(type2, "quality");
                Content content2 = download2.content;
                Intrinsics.B(content2, "content");
                MessageSource source2 = download2.product;
                Intrinsics.B(source2, "product");
                // A start is sent with status 2, the current time as its start date, no end date,
                // and 0 as its progress. The quality is looked up again by its constant name.
                analytics2.m("downloadStart", RequestBuilder2.m(new DownloadEvent(id2, 2, null, new Date(), null, ContentType3.valueOf(type2.name()), 0, url2, content2, source2)));
                break;
        }
    }
}
