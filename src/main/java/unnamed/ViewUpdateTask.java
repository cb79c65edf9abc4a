/*
 * Deferred zero-argument task with two kinds. Kind 0 detaches an embedded view holder from an
 * AndroidComposeView's views handler and removes both directions of its holder-to-layout-node
 * mapping. The other kind reports scrolling for one accessibility node. It compares each axis's
 * current position with the last recorded one, sends content-changed and scrolled events when
 * either axis moved, and then records the new positions.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.os.Build;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class ViewUpdateTask extends LambdaBase implements Function0 {
   public final int kind;
   public final Object owner;
   public final Object holder;

   public ViewUpdateTask(Object owner, Object holder, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
      this.holder = holder;
   }

   public final void performAction() {
      int kind = this.kind;
      Object holder = this.holder;
      Object owner = this.owner;
      switch(kind) {
         case 0:
            AndroidComposeView view = (AndroidComposeView)owner;
            ViewGroup viewsHandler = view.getAndroidViewsHandler$ui_release();
            EmbeddedViewHolder viewHolder = (EmbeddedViewHolder)holder;
            // removeViewInLayout removes the view without requesting a new layout pass.
            viewsHandler.removeViewInLayout(viewHolder);
            HashMap<androidx.compose.ui.node.a, EmbeddedViewHolder> layoutNodeToHolder = view.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder();
            // The holder-to-node entry must be removed first, because the value it returns is the
            // key for the reverse map.
            Object layoutNode = view.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().remove(viewHolder);
            FragmentBindingUtils.asMutableMap(layoutNodeToHolder).remove(layoutNode);
            WeakHashMap registry = ViewRegistry.entries;
            ViewAccessibility.setAccessibilityMode(viewHolder, 0);
            break;
         default:
            ScrollTracker tracker = (ScrollTracker)owner;
            ScrollAxis horizontal = tracker.horizontal;
            ScrollAxis vertical = tracker.vertical;
            Float lastX = tracker.lastX;
            Float lastY = tracker.lastY;
            float deltaX;
            // An absent axis, or one with no recorded position, contributes 0. So a first call
            // with nothing recorded sends nothing and only sets the baseline.
            if (horizontal != null && lastX != null) {
               deltaX = ((Number)horizontal.position.invoke()).floatValue() - lastX;
            } else {
               deltaX = 0.0F;
            }

            float deltaY;
            if (vertical != null && lastY != null) {
               deltaY = ((Number)vertical.position.invoke()).floatValue() - lastY;
            } else {
               deltaY = 0.0F;
            }

            if (deltaX != 0.0F || deltaY != 0.0F) {
               ComposeAccessibilityDelegate delegate = (ComposeAccessibilityDelegate)holder;
               int[] ids = ComposeAccessibilityDelegate.sharedIds;
               int virtualId = delegate.toVirtualId(tracker.nodeId);
               // 2048 and 4096 are the Android accessibility event types for window content
               // changed and view scrolled.
               ComposeAccessibilityDelegate.sendEventForNode(delegate, virtualId, 2048, 1, 8);
               AccessibilityEvent event = delegate.createEvent(virtualId, 4096);
               if (horizontal != null) {
                  // Example: a last X of 10 and a position of 25 give a delta of 15, and the event
                  // reports scroll X 25; the int casts truncate fractional values.
                  event.setScrollX((int)((Number)horizontal.position.invoke()).floatValue());
                  event.setMaxScrollX((int)((Number)horizontal.maxPosition.invoke()).floatValue());
               }

               if (vertical != null) {
                  event.setScrollY((int)((Number)vertical.position.invoke()).floatValue());
                  event.setMaxScrollY((int)((Number)vertical.maxPosition.invoke()).floatValue());
               }

               // Scroll delta fields exist only on events from API level 28.
               if (Build.VERSION.SDK_INT >= 28) {
                  AccessibilityEventApi28.setScrollDelta(event, (int)deltaX, (int)deltaY);
               }

               delegate.dispatchEvent(event);
            }

            // Positions are recorded even when no event was sent, so the next delta is measured
            // from this call.
            if (horizontal != null) {
               tracker.lastX = (Float)horizontal.position.invoke();
            }

            if (vertical != null) {
               tracker.lastY = (Float)vertical.position.invoke();
            }
      }

   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      // Both kinds run the same performAction and return Unit.
      switch(this.kind) {
         case 0:
            this.performAction();
            return unit;
         default:
            this.performAction();
            return unit;
      }
   }
}
