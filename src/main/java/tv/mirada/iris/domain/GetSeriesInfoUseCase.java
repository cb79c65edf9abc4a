/*
 * Fetches series details for an object id and content type from the content data source. It
 * returns them as a copied list together with the source's throwable.
 */
package tv.mirada.iris.domain;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.service.ContentService;

public class GetSeriesInfoUseCase {
    public final ContentService contentService;

    public GetSeriesInfoUseCase(ContentService contentService) {
        this.contentService = contentService;
    }

    public final Result<Throwable, List<?>> getSeriesInfo(String objectID, String contentType) {
        Result<?, ?> seriesContentResult = contentService.getContentsDataSource().getContentDetails(objectID, contentType);
        // The data is cast to a list; null data stays null instead of becoming an empty list.
        List<?> seriesContent = (List<?>) seriesContentResult.getData();

        return new Result<>(seriesContentResult.getThrowable(), seriesContent != null ? new ArrayList<>(seriesContent) : null);
    }
}
