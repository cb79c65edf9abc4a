/*
 * Assigns requests, grouped by key, to free resources whose flag bits overlap the request's
 * required flags, and lets a higher-priority request take a resource from weaker holders. For each
 * key, states holds the registry of resources and in-use flags, while waiting and active hold the
 * requests at each stage. submit hands a request to dispatch, which binds it through tryAcquire
 * and moveToActive, or else tries preemption, or else requeues it. onResult releases a finished
 * request; for ordinal 0 it also frees the request's resource and retries the waiting requests.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.utilities.resourcemanager.ResourceRequest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ResourceScheduler implements Dispatcher {
   /**
    * The thread that built the scheduler, captured at construction and compared with the calling
    * thread in submit and onResult.
    */
   public final Thread ownerThread;
   /**
    * All three maps are keyed by request key, and every lookup is followed by checkNotNull, so a
    * key missing from any map throws a NullPointerException.
    */
   public final LinkedHashMap<ResourceKey, PlayerRegistry> states;
   public final LinkedHashMap<ResourceKey, List<ResourceRequest>> waiting;
   public final LinkedHashMap<ResourceKey, List<ResourceRequest>> active;

   public ResourceScheduler() {
      this.states = new LinkedHashMap<ResourceKey, PlayerRegistry>();
      this.waiting = new LinkedHashMap<ResourceKey, List<ResourceRequest>>();
      this.active = new LinkedHashMap<ResourceKey, List<ResourceRequest>>();
      this.ownerThread = Thread.currentThread();
   }

   public final void onResult(IndexedTag res) {
      Intrinsics.checkNotNullParameter(res, "res");
      Intrinsics.areEqual(this.ownerThread, Thread.currentThread());
      // Only ordinals 1 and 0 are handled; any other state leaves everything as it is.
      switch (EnumOrdinals.ordinalOf(res.state)) {
         case 1: {
            List<ResourceRequest> waitingList = this.waiting.get(res.key);
            Intrinsics.checkNotNull(waitingList);
            waitingList.contains(res);
            List<ResourceRequest> activeList = this.active.get(res.key);
            Intrinsics.checkNotNull(activeList);
            activeList.contains(res);
            // release only takes the request out of the waiting list and sets state 3; its active
            // entry and resource binding are left in place.
            this.release(res);
            break;
         }
         case 0: {
            List<ResourceRequest> activeList = this.active.get(res.key);
            Intrinsics.checkNotNull(activeList);
            activeList.contains(res);
            List<ResourceRequest> waitingList = this.waiting.get(res.key);
            Intrinsics.checkNotNull(waitingList);
            waitingList.contains(res);
            // requeue moves the request from active to waiting and off its resource's request list
            // while req.resource is still set. unbind then frees the flag and clears req.resource,
            // and throws if no resource was bound. release drops the request from waiting with
            // state 3, and drainWaiting retries the key's remaining waiting requests.
            this.requeue(res);
            this.unbind(res);
            this.release(res);
            this.drainWaiting(res.key);
            break;
         }
      }
   }

   public final void submit(ResourceRequest res) {
      Intrinsics.checkNotNullParameter(res, "res");
      Intrinsics.areEqual(this.ownerThread, Thread.currentThread());
      this.dispatch(res);
   }

   /**
    * Binds the request to a free matching resource when tryAcquire finds one; otherwise it
    * considers preempting the weakest matching holder, and failing that leaves the request
    * waiting.
    */
   public final void dispatch(ResourceRequest req) {
      Objects.toString(req);
      if (!this.tryAcquire(req)) {
         List<ResourceRequest> activeList = this.active.get(req.key);
         Intrinsics.checkNotNull(activeList);
         ArrayList<Resource> held = new ArrayList<>();
         for (ResourceRequest other : activeList) {
            Resource resource = other.resource;
            if (resource != null) {
               held.add(resource);
            }
         }

         // held resources whose flags overlap the request's flags
         Iterable distinctHeld = (Iterable) CollectionUtils.distinct(held);
         ArrayList<Resource> candidates = new ArrayList<>();
         for (Object item : distinctHeld) {
            Resource resource = (Resource) item;
            IndexedTag tag = (IndexedTag) req;
            Intrinsics.checkNotNullParameter(resource, "res");
            // Overlap test: flags 0b0110 with required 0b0010 give 2, a match; with required
            // 0b1000 they give 0, no match. A resource that is not a FlaggedResource never
            // matches.
            if (resource instanceof FlaggedResource && (((FlaggedResource) resource).flags & tag.requiredFlags) > 0) {
               candidates.add(resource);
            }
         }

         // highest-priority holder of each candidate
         ArrayList<ResourceRequest> topHolders = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(candidates, 10));
         // Picks each candidate's highest-priority holder; the strict comparison keeps the first
         // one on ties, and a candidate with no holders contributes null.
         for (Resource candidate : candidates) {
            Iterator holders = candidate.requests.iterator();
            ResourceRequest top = null;
            if (holders.hasNext()) {
               top = (ResourceRequest) holders.next();
               if (holders.hasNext()) {
                  int maxPriority = top.priority;
                  do {
                     ResourceRequest next = (ResourceRequest) holders.next();
                     if (maxPriority < next.priority) {
                        top = next;
                        maxPriority = next.priority;
                     }
                  } while (holders.hasNext());
               }
            }
            topHolders.add(top);
         }

         // the weakest of those holders
         Iterator<ResourceRequest> topIterator = topHolders.iterator();
         // Takes the lowest of those top priorities, first on ties. Example: resource A held at
         // priorities 3 and 7 yields 7, resource B held at 5 yields 5, so B's holder is the
         // weakest.
         ResourceRequest weakest;
         if (!topIterator.hasNext()) {
            weakest = null;
         } else {
            weakest = topIterator.next();
            if (topIterator.hasNext()) {
               Intrinsics.checkNotNull(weakest);
               int minPriority = weakest.priority;
               do {
                  ResourceRequest next = topIterator.next();
                  Intrinsics.checkNotNull(next);
                  if (minPriority > next.priority) {
                     weakest = next;
                     minPriority = next.priority;
                  }
               } while (topIterator.hasNext());
            }
         }

         Resource victim = null;
         // Preemption needs strictly higher priority: in that example a request at 6 takes B,
         // while one at 5 does not.
         if (weakest != null && weakest.priority < req.priority) {
            victim = weakest.resource;
         }

         if (victim != null) {
            // Every holder of the victim goes back to waiting and loses its resource; requeue
            // comes before unbind because requeue needs req.resource to leave the resource's
            // request list.
            for (ResourceRequest holder : (List<ResourceRequest>) CollectionUtils.toList(victim.requests)) {
               this.requeue(holder);
               this.unbind(holder);
            }
            // With the victim's flag cleared, tryAcquire rescans the free resources, the victim
            // among them; drainWaiting then gives the evicted holders and the other waiting
            // requests another try.
            this.tryAcquire(req);
            this.moveToActive(req);
            this.drainWaiting(req.key);
            return;
         }

         // requeue appends without checking, so a request already in state 2 is skipped and never
         // appears twice in waiting.
         if (req.state != 2) {
            this.requeue(req);
         }
         return;
      }

      this.moveToActive(req);
   }

   /**
    * Adds the request to its key's active list and its resource's request list, drops it from
    * waiting and sets state 1; req.resource must already be set by tryAcquire.
    */
   public final void moveToActive(ResourceRequest req) {
      int state = req.state;

      List<ResourceRequest> activeList = this.active.get(req.key);
      Intrinsics.checkNotNull(activeList);
      activeList.contains(req);
      activeList = this.active.get(req.key);
      Intrinsics.checkNotNull(activeList);
      activeList.add(req);
      Resource resource = req.resource;
      Intrinsics.checkNotNull(resource);
      ArrayList requests = resource.requests;
      requests.add(req);
      resource.toString();
      requests.size();
      req.toString();
      List<ResourceRequest> waitingList = this.waiting.get(req.key);
      Intrinsics.checkNotNull(waitingList);
      waitingList.remove(req);
      req.setState(1);
   }

   /**
    * Scans playerFlags in insertion order, testing only entries marked false, and binds the first
    * free resource whose flags overlap. On success it stores the resource in req.resource and
    * marks its id true; otherwise it changes nothing and returns false.
    */
   public final boolean tryAcquire(ResourceRequest req) {
      PlayerRegistry registry = this.states.get(req.key);
      Intrinsics.checkNotNull(registry);
      LinkedHashMap flags = registry.playerFlags;
      LinkedHashMap matching = new LinkedHashMap<>();
      Iterator iterator = flags.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         boolean matches = false;
         if (!(Boolean) entry.getValue()) {
            Resource res = (Resource) MapLookup.getValue(registry.players, entry.getKey());
            IndexedTag tag = (IndexedTag) req;
            Intrinsics.checkNotNullParameter(res, "res");
            if (res instanceof FlaggedResource) {
               FlaggedResource flaggedRes = (FlaggedResource) res;
               matches = (flaggedRes.flags & tag.requiredFlags) > 0;
            }
         }

         if (matches) {
            matching.put(entry.getKey(), entry.getValue());
         }
      }

      String pid = (String) CollectionUtils.firstOrNull(matching.keySet());
      Resource found;
      if (pid != null) {
         found = (FlaggedResource) MapLookup.getValue(registry.players, pid);
      } else {
         found = null;
      }

      if (found != null) {
         req.resource = found;
         // Marked in use under found.id, the key that unbind later sets back to false.
         flags.put(found.id, Boolean.TRUE);
         return true;
      }

      return false;
   }

   /**
    * Moves the request from active to the end of waiting, detaches it from its resource's request
    * list and sets state 2; req.resource and the in-use flag stay set until unbind.
    */
   public final void requeue(ResourceRequest req) {
      int state = req.state;

      List<ResourceRequest> waitingList = this.waiting.get(req.key);
      Intrinsics.checkNotNull(waitingList);
      waitingList.contains(req);
      List<ResourceRequest> activeList = this.active.get(req.key);
      Intrinsics.checkNotNull(activeList);
      activeList.remove(req);
      Resource resource = req.resource;
      if (resource != null) {
         ArrayList requests = resource.requests;
         requests.remove(req);
         resource.toString();
         requests.size();
      }

      req.setState(2);
      waitingList = this.waiting.get(req.key);
      Intrinsics.checkNotNull(waitingList);
      waitingList.add(req);
   }

   public final void release(IndexedTag req) {
      int state = req.state;

      List<ResourceRequest> waitingList = this.waiting.get(req.key);
      Intrinsics.checkNotNull(waitingList);
      waitingList.contains(req);
      waitingList = this.waiting.get(req.key);
      Intrinsics.checkNotNull(waitingList);
      waitingList.remove(req);
      req.setState(3);
   }

   /**
    * Dispatches each waiting request of the key in RequestComparator order; a dispatch may preempt
    * and call drainWaiting again for the same key.
    */
   public final void drainWaiting(ResourceKey pid) {
      List<ResourceRequest> waitingList = this.waiting.get(pid);
      Intrinsics.checkNotNull(waitingList);
      for (ResourceRequest req : (List<ResourceRequest>) CollectionUtils.sortedWith(new RequestComparator(), waitingList)) {
         int state = req.state;
         this.dispatch(req);
      }
   }

   /**
    * Marks the request's resource free for tryAcquire and clears req.resource; throws if no
    * resource is bound.
    */
   public final void unbind(ResourceRequest req) {
      PlayerRegistry registry = this.states.get(req.key);
      Intrinsics.checkNotNull(registry);
      Map flags = registry.playerFlags;
      Resource resource = req.resource;
      Intrinsics.checkNotNull(resource);
      flags.put(resource.id, Boolean.FALSE);
      req.resource = null;
   }
}
