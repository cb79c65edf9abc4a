/*
 * Presenter for a "like this" list of suggested content. When told about a service of the target
 * type, it runs two callbacks that capture the current items on the session executor, bound to the
 * view's lifecycle. When a suggestion is picked, it either launches the content through the router
 * or builds analytics extras from the node's title and schedule and navigates with them. Items and
 * pending items begin as the same empty list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Objects;

import tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView;

public final class LikeThisPresenter implements ServiceTypeListener {
   public final ResourceProvider resourceProvider;
   public final LikeThisDataSource dataSource;
   public final EventSink eventSink;
   public final Router router;
   public final ContextHolder contextHolder;
   public final AnalyticsSender analyticsSender;
   public final AsyncExecutor sessionManager;
   public final ContentScheduler scheduler;
   public final LikeThisViewContract view;
   public final ContentPresenter eventTracker;
   /**
    * Screen, section and category names are fixed in the constructor.
    */
   public final String analyticsScreenName;
   public final String analyticsSection;
   public final String analyticsCategory;
   public List items;
   public List pendingItems;

   public LikeThisPresenter(LikeThisView view, ContextHolder contextHolder, AsyncExecutor sessionManager, ContentPresenter eventTracker, LikeThisDataSource dataSource, ResourceProvider resourceProvider, DefaultEventSink eventSink, ContentRouter router, ContentScheduler scheduler, AnalyticsSender analyticsSender) {
      super();
      this.view = view;
      this.contextHolder = contextHolder;
      this.sessionManager = sessionManager;
      this.eventTracker = eventTracker;
      this.dataSource = dataSource;
      this.resourceProvider = resourceProvider;
      this.eventSink = eventSink;
      this.router = router;
      this.analyticsScreenName = "ExtendedInfoLikeThis";
      this.analyticsSection = "ExtendedInfo";
      this.analyticsCategory = "ExtendedInfo";
      this.scheduler = scheduler;
      this.analyticsSender = analyticsSender;
      this.items = EmptyList.INSTANCE;
      // Both lists start as the same EmptyList instance, so they are identical until either field
      // is reassigned.
      this.pendingItems = this.items;
   }

   @Override
   public final void onServiceType(String serviceName, String type) {
      // Other service types are ignored. Objects.equals keeps a null type from throwing.
      if (Objects.equals(type, ServiceTypes.TARGET_TYPE)) {
         List currentItems = this.items;
         ViewLifecycle lifecycle = this.view.getLifecycle();
         // Both callbacks capture the items list as it is at this moment, not any later
         // reassignment of the field.
         LikeThisItemsCallback callback = new LikeThisItemsCallback(this, currentItems);
         LikeThisItemsCallback secondCallback = new LikeThisItemsCallback(this, currentItems);
         ((LifecycleAsyncExecutor) this.sessionManager).runWithLifecycle(lifecycle, callback, secondCallback);
      }
   }

   public final void handleShareAction(Artwork suggestedArtwork) {
      NodeAction action = suggestedArtwork.node.action;
      // A node without an action counts as not LAUNCH_CONTENT, so it takes the navigation branch.
      NodeActionType actionType = action != null ? action.type : null;
      Delivery mainDelivery = suggestedArtwork.mainDelivery;
      if (actionType == NodeActionType.LAUNCH_CONTENT) {
         ((ContentRouter) this.router).launch(mainDelivery, null);
      } else {
         // If the held context is gone, the click is dropped without navigating.
         Context context = (Context) this.contextHolder.contextRef.get();
         if (context != null) {
            NodeDetails node = suggestedArtwork.node;
            String title = node.getTitle();
            Integer number = node.number;
            // The same number string is passed as both the first and second number to the schedule
            // formatter. A null number stays null in both.
            String firstNumber = number != null ? number.toString() : null;
            String secondNumber = number != null ? number.toString() : null;
            String safeTitle;
            if (title == null) {
               safeTitle = "";
            } else {
               safeTitle = title;
            }

            // Trimming matters because the description below picks its shape by checking whether
            // the schedule is empty.
            String schedule = Formatters.formatSchedule(context, firstNumber, secondNumber, node.emissionTimes).trim();
            // title and schedule joined by " / " when both are present
            String description = !safeTitle.isEmpty() ? !schedule.isEmpty() ? Texts.concat(title, " / ", schedule) : safeTitle : schedule;
            // Extras are built even when there is no main delivery, with a null delivery id.
            String deliveryId = mainDelivery != null ? mainDelivery.id : null;
            Bundle bundle = AnalyticsExtras.buildExtras(node.eventId, deliveryId, description, null);
            ServiceLocator.getNavigationManager().navigate(bundle);
         }
      }
   }
}
