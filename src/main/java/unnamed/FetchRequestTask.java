/*
 * One task class whose classId selects the work done against a ContentHost for a ContentInfo.
 * invoke sends ids 3 and 8, and any id its switch does not list, to createRequest, which returns
 * an ApiResponse from the content API or the repository. Every other listed id goes to dispatch,
 * which triggers a UI or playback side effect, and invoke then returns UnitResult. The first
 * constructor always uses id 2; the second takes the id from the caller.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class FetchRequestTask extends TaskBase implements Invocable {
   /**
    * Selects the branch taken in invoke, createRequest and dispatch, and never changes after
    * construction.
    */
   public final int classId;
   public final ContentInfo info;
   public final ContentHost presenter;

   public FetchRequestTask(ContentInfo info, ContentHost presenter) {
      super(0);
      this.classId = 2;
      this.info = info;
      this.presenter = presenter;
   }

   public FetchRequestTask(ContentHost presenter, ContentInfo info, int classId) {
      super(0);
      this.classId = classId;
      this.presenter = presenter;
      this.info = info;
   }

   public final ApiResponse createRequest() {
      // Default type filter. Ids 3 and 8 narrow it to VOD for VOD content, or to BROADCAST when
      // catch-up is disabled, so non-VOD content with catch-up enabled keeps both types.
      String types = "BROADCAST,CATCHUP";
      SessionState vod = SessionState.VOD;
      ContentInfo info = this.info;
      ContentHost presenter = this.presenter;
      switch (this.classId) {
         case 3:
         {
            ContentApi api = presenter.contentApi;
            String id = info.content.id;
            if (info.type == vod) {
               types = "VOD";
            } else if (!presenter.catchupSettings.isEnabled()) {
               types = "BROADCAST";
            }
            return api.fetchContent(id, types);
         }
         case 8:
         {
            ContentApi api = presenter.contentApi;
            String id = info.content.id;
            if (info.type == vod) {
               types = "VOD";
            } else if (!presenter.catchupSettings.isEnabled()) {
               types = "BROADCAST";
            }
            return api.fetchContent(id, types);
         }
         // Any other id, such as 6, reads details by content id through the repository's service,
         // cast to ContentService.
         default:
         {
            ContentRepository repository = presenter.repository;
            String id = info.content.id;
            return ((ContentService) repository.service).getDetails(id);
         }
      }
   }

   public final void dispatch() {
      switch (this.classId) {
         case 0:
         {
            EntitlementHandler handler = this.presenter.entitlementHandler;
            if (handler != null) {
               handler.repository(this.info.content);
            }
            break;
         }
         case 1:
         {
            EntitlementHandler handler = this.presenter.entitlementHandler;
            if (handler != null) {
               ContentItem content = this.info.content;
               EntitlementController controller = handler.controller;
               EntitlementHandler owner = controller.handler;
               EntitlementKey key = owner.resolver.resolve(content);
               List offers = owner.offerProvider.getOffers(key, null, content, null);
               // Offers are looked up with the key resolved from the content, then shown together
               // with a deferred action that carries the same content and offers.
               controller.showOffers(offers, new DeferredAction(25, controller, content, offers));
            }
            break;
         }
         case 2:
         {
            ArrayList vods = this.info.vods.vods;
            ContentItem4 content = ((InfoVod) ListUtils2.first(vods)).asset;
            // The first VOD entry's asset is preferred; when it has none, the presenter's resolver
            // derives one from the content.
            if (content == null) {
               content = this.presenter.resolver.resolveContent(this.info.content);
            }

            DialogUtils.showDialog(this.presenter.dataSource, this.info.content, content, (SessionState) null, 12);
            break;
         }
         case 4:
         {
            ContentNavigator navigator = this.presenter.dataSource;
            ContentItem content = this.info.content;
            InfoVod vodInfo = this.info.vodInfo;
            ContentItem4 asset;
            // The asset comes from vodInfo when it has one, otherwise from seriesInfo, and stays
            // null if neither supplies it.
            if (vodInfo == null || (asset = vodInfo.asset) == null) {
               SeriesInfo seriesInfo = this.info.seriesInfo;
               asset = seriesInfo != null ? seriesInfo.asset : null;
            }
            PlaybackLauncher.openContent(content, asset, (Fragment) navigator.fragmentRef.get(), null);
            break;
         }
         case 5:
            // The flag tells playContent whether the content is VOD.
            this.presenter.playContent(this.info.content, this.info.type == SessionState.VOD);
            break;
         case 7:
            DialogUtils.showDialog(this.presenter.dataSource, this.info.content, (ContentItem4) null, SessionState.VOD, 8);
            break;
         case 9:
         {
            ContentView view = this.presenter.getView();
            // Nothing happens without a view. Otherwise the ids of the non-subscribed items are
            // collected in list order and a VOD subscription request is made for them.
            if (view != null) {
               ArrayList items = this.info.subscriptions.nonSubscribedList;
               ArrayList ids = new ArrayList<>(IterableUtils.collectionSizeOrDefault(items, 10));

               for (SubscriptionItem it : (ArrayList<SubscriptionItem>) items) {
                  ids.add(it.id);
               }

               Checks.requestSubscriptions(view, ServiceType.VOD, ids, 10);
            }
            break;
         }
         // Reached from invoke by id 10, and does the same as id 9.
         default:
         {
            ContentView view = this.presenter.getView();
            if (view != null) {
               ArrayList items = this.info.subscriptions.nonSubscribedList;
               ArrayList ids = new ArrayList<>(IterableUtils.collectionSizeOrDefault(items, 10));

               for (SubscriptionItem it : (ArrayList<SubscriptionItem>) items) {
                  ids.add(it.id);
               }

               Checks.requestSubscriptions(view, ServiceType.VOD, ids, 10);
            }
         }
      }

   }

   @Override
   public final Object invoke() {
      switch (this.classId) {
         case 0:
         case 1:
         case 2:
         case 4:
         case 5:
         case 7:
         case 9:
         case 10:
            this.dispatch();
            return UnitResult.INSTANCE;
         case 3:
         case 8:
         default:
            return this.createRequest();
      }
   }
}
