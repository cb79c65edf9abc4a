/*
 * Loads a single content item by id and reports every outcome as an error-or-data result instead
 * of throwing: a null id, an error from the data source or any thrown failure gives an error with
 * no data.
 */
package tv.mirada.iris.domain;

import java.util.ArrayList;
import java.util.Collections;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentList;
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams;
import tv.mirada.iris.android.androidinterface.service.ContentService;
import tv.mirada.iris.android.androidinterface.service.UserService;

public class GetFullContentUseCase {

    public final ContentService contentService;
    public final UserService userService;

    public GetFullContentUseCase(ContentService contentService, UserService userService) {
        this.contentService = contentService;
        this.userService = userService;
    }

    public final Result<Throwable, Content> getFullContent(String
                                                  contentId, String deliveryId, String sortKey, DeliveryLimitParams deliveryLimitParams) {

        if (contentId == null) {
            return new Result<>(new Exception("null content id"), null);
        }

        try {
            // The id is wrapped in a one-element list because the data source looks up by id list.
            Result<?, ?> contentResponse = contentService.getContentsDataSource().getContentsByIds(new ArrayList<>(Collections.singletonList(contentId)), deliveryLimitParams, deliveryId, sortKey);
            Object error = contentResponse.getError();
            if (error != null) {
                // Errors that aren't Throwables are wrapped in an Exception holding their string
                // form.
                return new Result<>(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)), null);
            }
            // A missing or empty list gives neither error nor data; if several items come back,
            // only the first is kept.
            ContentList contentList = (ContentList) contentResponse.getData();
            // An error carried inside the data source's result is returned as an error result
            // above; otherwise only the data is kept.
            return new Result<>(null, contentList != null && !contentList.items.isEmpty() ? (Content) contentList.items.get(0) : null);
        } catch (Throwable throwable) {
            return new Result<>(throwable, null);
        }
    }
}
