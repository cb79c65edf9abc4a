/*
 * Runs one deferred step for a list item animator or an asynchronous list differ, chosen by type.
 * For types 0 to 2 the owner is a NoChangeAnimator and items is one pending batch. Each holder is
 * added to the animator's matching running list and given a view property animation whose listener
 * receives it. The batch is then emptied and dropped from its pending list. For any other type the
 * owner is a DiffTask and items its DiffResult, which is applied to the differ's list and turned
 * into insert, remove, move and change callbacks.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PendingAnimationRunnable implements Runnable {

    public final Object owner;
    /**
     * The batch list for types 0 to 2; the DiffResult otherwise.
     */
    public final Object items;
    // 0, 1 and 2 start a batch of pending item animations; any other value dispatches a computed diff
    public final int type;

    public PendingAnimationRunnable(Object owner, Object items, int type) {
        this.type = type;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        if (type == 0) {
            ArrayList<ChangeInfo> changes = (ArrayList<ChangeInfo>) items;
            for (ChangeInfo changeInfo : changes) {
                NoChangeAnimator anim = (NoChangeAnimator) owner;
                androidx.recyclerview.widget.h holder = changeInfo.holder;
                View view = holder.itemView;
                // Only an axis that actually moved gets an animation back to translation 0. For
                // example, fromX 10 and toX 40 give deltaX 30 and a translationX animation, while
                // deltaY 0 leaves the Y axis untouched.
                int deltaX = changeInfo.toX - changeInfo.fromX;
                int deltaY = changeInfo.toY - changeInfo.fromY;
                if (deltaX != 0) {
                    view.animate().translationX(0.0F);
                }
                if (deltaY != 0) {
                    view.animate().translationY(0.0F);
                }
                ViewPropertyAnimator oldViewAnim = view.animate();
                anim.changingHolders.add(holder);
                // The deltas and the animator go to the listener, which fires when this animation
                // ends.
                oldViewAnim.setDuration(anim.changeDuration).setListener(new ItemRemoveAnimatorListener(anim, holder, deltaX, view, deltaY, oldViewAnim)).start();
            }
            // Emptying the batch and removing it from pendingChanges leaves nothing of this batch
            // pending.
            changes.clear();
            ((NoChangeAnimator) owner).pendingChanges.remove(changes);
        } else if (type == 1) {
            ArrayList<MoveInfo> moves = (ArrayList<MoveInfo>) items;
            // Each entry may hold an outgoing view, an incoming view, or both, and either holder
            // may be null.
            for (MoveInfo moveInfo : moves) {
                NoChangeAnimator anim = (NoChangeAnimator) owner;
                androidx.recyclerview.widget.h holder = moveInfo.oldHolder;
                View view = holder == null ? null : holder.itemView;
                androidx.recyclerview.widget.h target = moveInfo.newHolder;
                View view2 = target != null ? target.itemView : null;
                ArrayList movingHolders = anim.movingHolders;
                long duration = anim.moveDuration;
                if (view != null) {
                    // The outgoing view slides by the offset between its from and to positions
                    // while fading to alpha 0.
                    ViewPropertyAnimator oldViewAnim = view.animate().setDuration(duration);
                    movingHolders.add(moveInfo.oldHolder);
                    oldViewAnim.translationX(moveInfo.toX - moveInfo.fromX);
                    oldViewAnim.translationY(moveInfo.toY - moveInfo.fromY);
                    oldViewAnim.alpha(0.0F).setListener(new MoveAnimatorListener(anim, moveInfo, oldViewAnim, view, 0)).start();
                }
                if (view2 != null) {
                    ViewPropertyAnimator newViewAnim = view2.animate();
                    movingHolders.add(moveInfo.newHolder);
                    // The incoming view returns to translation 0 and fades to alpha 1. Both views
                    // use moveDuration, so they finish together.
                    newViewAnim.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F)
                            .setListener(new MoveAnimatorListener(anim, moveInfo, newViewAnim, view2, 1)).start();
                }
            }
            moves.clear();
            ((NoChangeAnimator) owner).pendingMoves.remove(moves);
        } else if (type == 2) {
            ArrayList<androidx.recyclerview.widget.h> adds = (ArrayList<androidx.recyclerview.widget.h>) items;
            for (androidx.recyclerview.widget.h holder : adds) {
                NoChangeAnimator anim = (NoChangeAnimator) owner;
                View view = holder.itemView;
                ViewPropertyAnimator newViewAnim = view.animate();
                anim.addingHolders.add(holder);
                // Each added view fades to alpha 1 over addDuration.
                newViewAnim.alpha(1.0F).setDuration(anim.addDuration).setListener(new AddAnimatorListener(anim, holder, view, newViewAnim)).start();
            }
            adds.clear();
            ((NoChangeAnimator) owner).pendingAdditions.remove(adds);
        } else {
            DiffTask task = (DiffTask) owner;
            ListHolder holder = (ListHolder) task.differ;
            // A result is applied only if no newer list was submitted since this diff began;
            // otherwise it is dropped without any callback.
            if (holder.generation == task.generation) {
                List newList = (List) task.newList;
                DiffResult diffResult = (DiffResult) items;
                Runnable commitCallback = (Runnable) task.commitCallback;
                // The previous read-only list is kept so dispatchUpdate can report it after the
                // swap.
                List oldList = holder.readOnlyList;
                holder.oldList = newList;
                holder.readOnlyList = Collections.unmodifiableList(newList);
                ListChangeCallback updateCallback = holder.updateCallback;
                // Wrapping lets consecutive callbacks of one kind be merged. An update callback
                // that is already a BatchingCallback is used as is.
                BatchingCallback batchingCallback = updateCallback instanceof BatchingCallback ?
                        (BatchingCallback) updateCallback :
                        new BatchingCallback(updateCallback);
                // Holds moves found before their partner, until the partner is reached.
                ArrayDeque postponedUpdates = new ArrayDeque<>();
                List snapshots = diffResult.snapshots;
                // currentListSize follows the size of the list as edited so far. posOld and posNew
                // walk back from the end of the old and new lists.
                int currentListSize = diffResult.oldSize;
                int posNew = diffResult.newSize;
                int posOld = currentListSize;

                // Runs of matching items are processed from the last to the first. Walking
                // backwards keeps every index in front of the current point unchanged by the edits
                // made so far.
                for (int i = snapshots.size() - 1; i >= 0; --i) {
                    Snapshot snapshot = (Snapshot) snapshots.get(i);
                    int size = snapshot.size;
                    int snapshotEndOld = snapshot.oldStart + size;
                    int newStart = snapshot.newStart;
                    int snapshotEndNew = size + newStart;
                    int[] oldFlags = diffResult.oldFlags;
                    ItemDiffCallback callback = diffResult.callback;

                    // Old items after this run either belong to a move or are removed.
                    while (posOld > snapshotEndOld) {
                        --posOld;
                        int status = oldFlags[posOld];
                        // A flag with bit 4 or bit 8 set marks a moved item. Its position in the
                        // other list is stored above the low four bits, and bit 4 also asks for a
                        // change event.
                        if ((status & 12) != 0) {
                            int newPos = status >> 4;
                            PostponedUpdate update = DiffResult.findPostponed(postponedUpdates, newPos, false);
                            if (update != null) {
                                // Postponed positions are counted from the end, which stays valid
                                // after edits at lower indexes. For example, size 10 and posOld 7
                                // store 2; after one removal the size is 9, and 9 − 2 − 1 gives 6.
                                int updatedNewPos = currentListSize - update.currentPos - 1;
                                batchingCallback.onMoved(posOld, updatedNewPos);
                                if ((status & 4) != 0) {
                                    callback.recordMove(posOld, newPos);
                                    batchingCallback.onChanged(updatedNewPos, 1, null);
                                }
                            } else {
                                // The partner has not been met yet, so this old position is stored
                                // as a removal measured from the end.
                                postponedUpdates.add(new PostponedUpdate(posOld, currentListSize - posOld - 1, true));
                            }
                        } else {
                            // Removals shrink the tracked size, which keeps the end-relative
                            // positions correct.
                            batchingCallback.onRemoved(posOld, 1);
                            --currentListSize;
                        }
                    }

                    // New items after this run either complete a move or are inserted at the
                    // old-side cursor.
                    while (posNew > snapshotEndNew) {
                        --posNew;
                        int status = diffResult.newFlags[posNew];
                        if ((status & 12) != 0) {
                            int oldPos = status >> 4;
                            PostponedUpdate update = DiffResult.findPostponed(postponedUpdates, oldPos, true);
                            if (update == null) {
                                // The partner has not been met yet, so this item is stored as an
                                // insertion measured from the end.
                                postponedUpdates.add(new PostponedUpdate(posNew, currentListSize - posOld, false));
                            } else {
                                batchingCallback.onMoved(currentListSize - update.currentPos - 1, posOld);
                                if ((status & 4) != 0) {
                                    callback.recordMove(oldPos, posNew);
                                    batchingCallback.onChanged(posOld, 1, null);
                                }
                            }
                        } else {
                            // Insertions go in at posOld, which is where the walk currently stands
                            // in the list being edited.
                            batchingCallback.onInserted(posOld, 1);
                            ++currentListSize;
                        }
                    }

                    // Both cursors jump to the start of the run; its items match one to one.
                    posOld = snapshot.oldStart;
                    int oldIndex = posOld;
                    int newIndex = newStart;
                    for (int j = 0; j < size; ++j) {
                        // A low flag value of 2 marks an item that kept its place but whose
                        // contents changed.
                        if ((oldFlags[oldIndex] & 15) == 2) {
                            callback.recordMove(oldIndex, newIndex);
                            batchingCallback.onChanged(oldIndex, 1, null);
                        }
                        ++oldIndex;
                        ++newIndex;
                    }

                    posNew = newStart;
                }

                // Flushes the last merged callback, then the differ reports the old list and runs
                // the commit callback.
                batchingCallback.dispatchLastEvent();
                holder.dispatchUpdate(oldList, commitCallback);
            }
        }
    }
}
