/*
 * Fetches the full record for one content item off the main thread and reports the outcome to a
 * listener. fetchFullContent checks the item, builds a GetDataFromSDPTask and starts it on the
 * shared thread pool. doInBackground asks the content data source for that single ID, and
 * onPostExecute, on the main thread, calls exactly one listener method.
 */
package tv.mirada.iris.domain.content;

import android.os.AsyncTask;

import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.ContentList;
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ContentService;

public class GetFullContentUseCase {

    //  PUBLIC INTERFACE
    public static void fetchFullContent(Content content, ContentDelivery contentDelivery, DeliveryLimitParams limitParams, String targetDimension, String groupId, GetFullContentUseCaseListener listener) {

        // A null item or item ID returns without starting a task, so the listener is never called
        // in that case.
        if (content == null || content.contentId == null) {
            return;
        }

        GetDataFromSDPTask fetchWorker = new GetDataFromSDPTask(content, contentDelivery, limitParams, targetDimension, groupId, listener);

        // Using THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        fetchWorker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    //  IMPLEMENTATION INTERNALS

    public interface GetFullContentUseCaseListener {

        public void onContentLoaded(final Content fullContent);

        public void onContentUnavailable();
    }



    public static class GetDataFromSDPTask extends AsyncTask<Void, Void, Content> {

        public final Content content;
        public final GetFullContentUseCaseListener listener;
        public final String id;
        public final ContentDelivery contentDelivery;
        public final DeliveryLimitParams deliveryLimitParams;

        public GetDataFromSDPTask(Content content, ContentDelivery contentDelivery, DeliveryLimitParams limitParams, String targetDimension, String groupId, GetFullContentUseCaseListener listener) {
            this.content = content;
            this.contentDelivery = contentDelivery;
            this.deliveryLimitParams = limitParams;
            // The target dimension is kept under the name id and sent as the last argument of
            // getContentsByIds.
            this.id = targetDimension;
            this.listener = listener;
        }

        @Override
        public final Content doInBackground(Void... params) {

            Content fullContent = null;
            ContentService contentService = AndroidIrisInterface.getContentService();
            ArrayList<String> contentsList = new ArrayList<>();
            contentsList.add(content.contentId);

            // Without a delivery, a null delivery ID is sent to the lookup.
            String deliveryId = contentDelivery != null ? contentDelivery.deliveryId : null;

            ContentList result = null;
            // Any exception from the lookup is printed and leaves result null, which ends in
            // onContentUnavailable.
            try {
                result = (ContentList) contentService.getContentsDataSource().getContentsByIds(contentsList, deliveryLimitParams, deliveryId, id).getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null && result.items != null) {
                try {
                    // Only the first returned item is used; an empty list yields null.
                    if (result.items.size() > 0) {
                        fullContent = (Content) result.items.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return fullContent;

        }


        @Override
        public final void onPostExecute(Content filledContent) {
            // With no listener the result is dropped; otherwise a non-null item goes to
            // onContentLoaded and null goes to onContentUnavailable.
            if (listener != null) {
                if(filledContent != null) {
                    listener.onContentLoaded(filledContent);
                } else {
                    listener.onContentUnavailable();
                }
            }
        }
    }
}
