/*
 * Queues and settles item-view animations for holders: moves, change transitions, additions and
 * removals. Each kind of work is kept in a pending list, or later in the running lists of lists or
 * the animator lists. a() chooses a plain move when the old and new holder are the same; otherwise
 * it queues a change that starts the new view over the old one's drawn spot at alpha 0. d() ends
 * everything recorded for one holder, e() ends everything for all holders, and f() reports whether
 * any list still has entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class NoChangeAnimator extends androidx.recyclerview.widget.c
{
   /**
    * Shared by every instance and filled lazily in prepareForAnimation from a fresh
    * ValueAnimator's interpolator, so it stays null until the first holder is prepared.
    */
   public static TimeInterpolator sDefaultInterpolator;
   public boolean supportsChangeAnimations;
   /**
    * Pending queues: removals and additions hold holders, moves hold MoveInfo and changes hold
    * ChangeInfo, as the casts in d() and e() show.
    */
   public final ArrayList pendingRemovals;
   public final ArrayList pendingAdditions;
   public final ArrayList pendingMoves;
   public final ArrayList pendingChanges;
   /**
    * Running work is kept as lists of lists: addition groups hold holders, move groups hold
    * MoveInfo and change groups hold ChangeInfo; d() and e() drop a group once it is empty.
    */
   public final ArrayList additionAnimations;
   public final ArrayList moveAnimations;
   public final ArrayList changeAnimations;
   /**
    * These animator lists hold holders directly; cancelAll cancels each holder's view animator but
    * leaves the entries in place.
    */
   public final ArrayList removeAnimators;
   public final ArrayList addAnimators;
   public final ArrayList changeAnimators;
   public final ArrayList fadeAnimators;

   public NoChangeAnimator() {
      supportsChangeAnimations = true;
      pendingRemovals = new ArrayList();
      pendingAdditions = new ArrayList();
      pendingMoves = new ArrayList();
      pendingChanges = new ArrayList();
      additionAnimations = new ArrayList();
      moveAnimations = new ArrayList();
      changeAnimations = new ArrayList();
      removeAnimators = new ArrayList();
      addAnimators = new ArrayList();
      changeAnimators = new ArrayList();
      fadeAnimators = new ArrayList();
   }

   /**
    * Walks the list backward and cancels the view animator of every holder in it; the list itself
    * is not changed.
    */
   public static void cancelAll(ArrayList viewHolders) {
      int i = viewHolders.size();
      while (--i >= 0) {
         ((androidx.recyclerview.widget.h) viewHolders.get(i)).itemView.animate().cancel();
      }
   }

   /**
    * Start and end points come from the bounds. When newHolder.shouldIgnore() is true, the end is
    * the pre-layout point, so only the view's current translation is left to move.
    */
   @Override
   public final boolean a(androidx.recyclerview.widget.h oldHolder, androidx.recyclerview.widget.h newHolder, ItemBounds preLayoutInfo, ItemBounds postLayoutInfo) {
      int fromX = preLayoutInfo.x;
      int fromY = preLayoutInfo.y;
      int toX;
      int toY;
      if (newHolder.shouldIgnore()) {
         toX = preLayoutInfo.x;
         toY = preLayoutInfo.y;
      } else {
         toX = postLayoutInfo.x;
         toY = postLayoutInfo.y;
      }

      boolean started;
      // The same holder on both sides means a plain move; otherwise a change is queued and true is
      // returned.
      if (oldHolder == newHolder) {
         started = animateMove(oldHolder, fromX, fromY, toX, toY);
      } else {
         // The old view's translation and alpha are read before prepareForAnimation, because its
         // call to d() can reset them to 0 and 1. Writing them back keeps the old view where it
         // was drawn.
         float prevTranslationX = oldHolder.itemView.getTranslationX();
         float prevTranslationY = oldHolder.itemView.getTranslationY();
         float prevAlpha = oldHolder.itemView.getAlpha();
         prepareForAnimation(oldHolder);
         oldHolder.itemView.setTranslationX(prevTranslationX);
         oldHolder.itemView.setTranslationY(prevTranslationY);
         oldHolder.itemView.setAlpha(prevAlpha);
         prepareForAnimation(newHolder);
         // Places the new view where the old one appears: fromX 100, toX 300 and old translationX
         // 20 give -(200 - 20) = -180, so a view laid out at 300 is drawn at 120, which is 100 +
         // 20; the int cast drops any fraction.
         newHolder.itemView.setTranslationX(-((int) ((float) (toX - fromX) - prevTranslationX)));
         newHolder.itemView.setTranslationY(-((int) ((float) (toY - fromY) - prevTranslationY)));
         // The new view starts invisible, and pendingChanges keeps both holders with both
         // positions.
         newHolder.itemView.setAlpha(0.0F);
         pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
         started = true;
      }

      return started;
   }

   /**
    * Ends all queued and running work recorded for one holder, resetting its view to alpha 1 and
    * zero translation where that work changed it. It then drops the holder from the animator lists
    * and checks whether everything is done.
    */
   @Override
   public final void d(androidx.recyclerview.widget.h item) {
      View view = item.itemView;
      // The running animator is cancelled before any state is reset, so it cannot keep changing
      // the values set below.
      view.animate().cancel();
      ArrayList moves = this.pendingMoves;
      int i = moves.size();
      // Walks backward with no break, so every pending move of this holder is removed without
      // skipping the entry after a removed one.
      while (--i >= 0) {
         if (((MoveInfo) moves.get(i)).holder == item) {
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            c(item);
            moves.remove(i);
         }
      }

      // A ChangeInfo leaves pendingChanges only once both of its holders are gone.
      this.endChangeAnimationsFor(item, this.pendingChanges);
      // remove returns true only if the holder was queued, so the reset and c() run only when an
      // entry was actually taken out.
      if (this.pendingRemovals.remove(item)) {
         view.setAlpha(1.0F);
         c(item);
      }

      if (this.pendingAdditions.remove(item)) {
         view.setAlpha(1.0F);
         c(item);
      }

      ArrayList changeLists = this.changeAnimations;
      i = changeLists.size();
      // Each running change group is cleared of this holder and discarded when empty; walking the
      // index backward keeps the removal from skipping groups.
      while (--i >= 0) {
         ArrayList changes = (ArrayList) changeLists.get(i);
         this.endChangeAnimationsFor(item, changes);
         if (changes.isEmpty()) {
            changeLists.remove(i);
         }
      }

      ArrayList moveLists = this.moveAnimations;
      i = moveLists.size();
      while (--i >= 0) {
         ArrayList moveList = (ArrayList) moveLists.get(i);
         int j = moveList.size();
         // Only the first match in each group is taken; the break also keeps the loop from reading
         // a group just removed from moveLists.
         while (--j >= 0) {
            if (((MoveInfo) moveList.get(j)).holder == item) {
               view.setTranslationY(0.0F);
               view.setTranslationX(0.0F);
               c(item);
               moveList.remove(j);
               if (moveList.isEmpty()) {
                  moveLists.remove(i);
               }
               break;
            }
         }
      }

      ArrayList additionLists = this.additionAnimations;
      i = additionLists.size();
      while (--i >= 0) {
         ArrayList additions = (ArrayList) additionLists.get(i);
         if (additions.remove(item)) {
            view.setAlpha(1.0F);
            c(item);
            if (additions.isEmpty()) {
               additionLists.remove(i);
            }
         }
      }

      // These lists hold holders, and remove(Object) takes out only the first occurrence of this
      // one.
      this.changeAnimators.remove(item);
      this.removeAnimators.remove(item);
      this.fadeAnimators.remove(item);
      this.addAnimators.remove(item);
      // Runs last, so the finished check sees the lists after this holder's entries are gone.
      this.dispatchFinishedWhenDone();
   }

   /**
    * Ends every queued and running piece of work. The pending lists are settled first; then, if
    * f() still reports work, the running groups are settled and the views in the animator lists
    * have their animators cancelled.
    */
   @Override
   public final void e() {
      ArrayList moves = this.pendingMoves;
      int i = moves.size();
      while (--i >= 0) {
         MoveInfo move = (MoveInfo) moves.get(i);
         View itemView = move.holder.itemView;
         itemView.setTranslationY(0.0F);
         itemView.setTranslationX(0.0F);
         c(move.holder);
         moves.remove(i);
      }

      // Queued removals are only passed to c(); unlike additions, their alpha is not touched here.
      ArrayList removals = this.pendingRemovals;
      i = removals.size();
      while (--i >= 0) {
         c((androidx.recyclerview.widget.h) removals.get(i));
         removals.remove(i);
      }

      ArrayList additions = this.pendingAdditions;
      i = additions.size();
      while (--i >= 0) {
         androidx.recyclerview.widget.h holder = (androidx.recyclerview.widget.h) additions.get(i);
         holder.itemView.setAlpha(1.0F);
         c(holder);
         additions.remove(i);
      }

      // A change can hold either or both holders; a slot already nulled by endChangeAnimation is
      // skipped.
      ArrayList changes = this.pendingChanges;
      i = changes.size();
      while (--i >= 0) {
         ChangeInfo change = (ChangeInfo) changes.get(i);
         androidx.recyclerview.widget.h oldHolder = change.oldHolder;
         if (oldHolder != null) {
            this.endChangeAnimation(change, oldHolder);
         }

         androidx.recyclerview.widget.h newHolder = change.newHolder;
         if (newHolder != null) {
            this.endChangeAnimation(change, newHolder);
         }
      }

      // Emptied in one step after the loop, because endChangeAnimation only nulls holders and
      // never removes the ChangeInfo.
      changes.clear();
      // If f() is false here, every list is already empty, so nothing is left to settle.
      if (!this.f()) {
         return;
      }

      ArrayList moveLists = this.moveAnimations;
      i = moveLists.size();
      while (--i >= 0) {
         ArrayList moveList = (ArrayList) moveLists.get(i);
         int j = moveList.size();
         while (--j >= 0) {
            MoveInfo move = (MoveInfo) moveList.get(j);
            View itemView = move.holder.itemView;
            itemView.setTranslationY(0.0F);
            itemView.setTranslationX(0.0F);
            c(move.holder);
            moveList.remove(j);
            if (moveList.isEmpty()) {
               // Once its last entry is gone the group itself is dropped; j is 0 at that point, so
               // the inner loop ends.
               moveLists.remove(moveList);
            }
         }
      }

      ArrayList additionLists = this.additionAnimations;
      i = additionLists.size();
      while (--i >= 0) {
         ArrayList additionList = (ArrayList) additionLists.get(i);
         int j = additionList.size();
         while (--j >= 0) {
            androidx.recyclerview.widget.h holder = (androidx.recyclerview.widget.h) additionList.get(j);
            holder.itemView.setAlpha(1.0F);
            c(holder);
            additionList.remove(j);
            if (additionList.isEmpty()) {
               additionLists.remove(additionList);
            }
         }
      }

      ArrayList changeLists = this.changeAnimations;
      i = changeLists.size();
      while (--i >= 0) {
         ArrayList changeList = (ArrayList) changeLists.get(i);
         int j = changeList.size();
         while (--j >= 0) {
            ChangeInfo change = (ChangeInfo) changeList.get(j);
            androidx.recyclerview.widget.h oldHolder = change.oldHolder;
            if (oldHolder != null) {
               this.endChangeAnimation(change, oldHolder);
            }

            androidx.recyclerview.widget.h newHolder = change.newHolder;
            if (newHolder != null) {
               this.endChangeAnimation(change, newHolder);
            }

            if (changeList.isEmpty()) {
               changeLists.remove(changeList);
            }
         }
      }

      // Cancels the view animators of all holders still in the animator lists; the lists keep
      // their entries.
      cancelAll(this.changeAnimators);
      cancelAll(this.addAnimators);
      cancelAll(this.removeAnimators);
      cancelAll(this.fadeAnimators);
      ArrayList listeners = this.b;
      if (listeners.size() > 0) {
         Intrinsics.checkNotNull(listeners.get(0));
         throw null;
      }
      listeners.clear();
   }

   /**
    * True while any of the eleven lists has an entry, queued or running; d() and e() use it to
    * decide whether all work is finished.
    */
   @Override
   public final boolean f() {
      return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty() || !addAnimators.isEmpty() || !changeAnimators.isEmpty() || !removeAnimators.isEmpty() || !fadeAnimators.isEmpty() || !moveAnimations.isEmpty() || !additionAnimations.isEmpty() || !changeAnimations.isEmpty();
   }

   /**
    * Queues a move from the view's drawn position to (toX, toY) and returns whether one was
    * queued.
    */
   public final boolean animateMove(androidx.recyclerview.widget.h holder, int fromX, int fromY, int toX, int toY) {
      View view = holder.itemView;
      // Adds the current translation so the start is where the view is drawn; the cast truncates
      // toward zero.
      fromX += (int) view.getTranslationX();
      fromY += (int) holder.itemView.getTranslationY();
      // Comes after the translation is read, since its call to d() may reset the translation to 0.
      prepareForAnimation(holder);
      int deltaX = toX - fromX;
      int deltaY = toY - fromY;
      // With no distance to cover, c() is called at once and nothing is queued.
      if (deltaX == 0 && deltaY == 0) {
         c(holder);
         return false;
      } else {
         // Offsets the view back by the distance: fromX 50 with translationX 10 and toX 80 gives
         // fromX 60, deltaX 20 and translationX -20, so a view laid out at 80 is drawn at 60. An
         // axis with zero delta keeps the translation left by prepareForAnimation.
         if (deltaX != 0) {
            view.setTranslationX((float) (-deltaX));
         }

         if (deltaY != 0) {
            view.setTranslationY((float) (-deltaY));
         }

         this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
         return true;
      }
   }

   /**
    * Acts only once f() reports that every list is empty.
    */
   public final void dispatchFinishedWhenDone() {
      if (!this.f()) {
         ArrayList listeners = this.b;
         if (listeners.size() > 0) {
            Intrinsics.checkNotNull(listeners.get(0));
            throw null;
         }
         listeners.clear();
      }
   }

   /**
    * Walks backward and removes a ChangeInfo only when endChangeAnimation matched this holder and
    * both slots are now null, so a change still holding its other holder stays queued.
    */
   public final void endChangeAnimationsFor(androidx.recyclerview.widget.h holder, ArrayList changes) {
      int i = changes.size();
      while (--i >= 0) {
         ChangeInfo change = (ChangeInfo) changes.get(i);
         if (this.endChangeAnimation(change, holder) && change.oldHolder == null && change.newHolder == null) {
            changes.remove(change);
         }
      }
   }

   /**
    * Clears whichever slot holds item, checking newHolder first. It returns false and leaves the
    * view alone when item is in neither slot; on a match the view returns to alpha 1 and zero
    * translation.
    */
   public final boolean endChangeAnimation(ChangeInfo infoChange, androidx.recyclerview.widget.h item) {
      if (infoChange.newHolder == item) {
         infoChange.newHolder = null;
      } else {
         if (infoChange.oldHolder != item) {
            return false;
         }

         infoChange.oldHolder = null;
      }

      item.itemView.setAlpha(1.0F);
      item.itemView.setTranslationX(0.0F);
      item.itemView.setTranslationY(0.0F);
      c(item);
      return true;
   }

   public final void prepareForAnimation(androidx.recyclerview.widget.h holder) {
      // The interpolator is cached once in the static field and reused by every instance
      // afterward.
      if (sDefaultInterpolator == null) {
         sDefaultInterpolator = (new ValueAnimator()).getInterpolator();
      }

      holder.itemView.animate().setInterpolator(sDefaultInterpolator);
      // d() runs after the interpolator is set and ends any earlier queued or running work for
      // this holder before new work is recorded.
      d(holder);
   }
}
