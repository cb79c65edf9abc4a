/*
 * Handles the result of a page load for a node-list screen. It cancels pending delayed work,
 * rebuilds the node list, may schedule a follow-up update and passes the new list to the screen's
 * node-list callback. The screen state, scheduler and node list are fixed at construction and are
 * handed on to any task it schedules.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;
import android.app.Application;

import java.util.ArrayList;
import java.util.Iterator;

public final class NodeListCallback implements ResultListener, ResultProvider {
    public final ListScreenState screen;
    public final ChannelState nodeList;
    public final Scheduler2 scheduler;

    public NodeListCallback(ListScreenState screen, Scheduler2 scheduler, ChannelState nodeList) {
        this.screen = screen;
        this.scheduler = scheduler;
        this.nodeList = nodeList;
    }

    @Override
    public final void onLoaded(Result apiResult) {
        Scheduler2 scheduler = this.scheduler;
        ListScreenState screen = this.screen;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        ChannelState nodeList = this.nodeList;
        Intrinsics.checkNotNullParameter(nodeList, "$nodeList");
        Intrinsics.checkNotNullExpressionValue(apiResult, "it");
        ((DelayedRunner) screen.runner).cancelAll();
        PageData pageData = (PageData) apiResult.data;
        // Without page data nothing else happens: after the cancel above, no task is scheduled and
        // the callback is not invoked.
        if (pageData != null) {
            Iterable nodes = (Iterable) nodeList.nodes;
            // Copies each node into a new list in iteration order.
            ArrayList updated = new ArrayList<>(e11.u0(nodes, 10));
            Iterator iterator = nodes.iterator();
            String link;
            while (true) {
                boolean hasNext = iterator.hasNext();
                link = null;
                pageData.getClass();
                if (!hasNext) {
                    break;
                }
                Artwork artwork = (Artwork) iterator.next();
                Banner banner = artwork.details.banner;
                if (banner != null) {
                    link = banner.link;
                }
                if (link != null) {
                    throw null;
                }
                updated.add(artwork);
            }
            // copyWith builds a new state holding the copied nodes and leaves the original node
            // list unchanged.
            ChannelState updatedList = ChannelState.copyWith(nodeList, updated, null, 13);
            // Finds the first node whose banner has a non-empty link.
            Iterator linkIterator = ((Iterable) updatedList.nodes).iterator();
            Object found;
            String candidate;
            do {
                if (!linkIterator.hasNext()) {
                    found = null;
                    break;
                }
                found = linkIterator.next();
                Banner banner = ((Artwork) found).details.banner;
                if (banner != null) {
                    candidate = banner.link;
                } else {
                    candidate = null;
                }
            } while (candidate == null || candidate.length() == 0);
            Artwork first = (Artwork) found;
            // If no node was found, link stays null and no task is scheduled below.
            if (first != null) {
                NodeDetails details = first.details;
                if (details != null) {
                    Banner banner = details.banner;
                    if (banner != null) {
                        link = banner.link;
                    }
                }
            }
            if (link != null) {
                ((ClockSource) screen.clock).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                long millisPerSecond = 1000;
                pageData.getClass();
                long startDelay = 0L * millisPerSecond - currentTimeMillis;
                pageData.getClass();
                long endDelay = millisPerSecond * 0L - currentTimeMillis;
                // The smaller delay picks the task. If the end comes first, an expired-update task
                // runs after endDelay; otherwise a pending task receives both delays and runs
                // after startDelay.
                if (endDelay < startDelay) {
                    ((DelayedRunner) screen.runner).runDelayed(new ExpiredUpdateTask(screen, updatedList, scheduler, 0), endDelay);
                } else {
                    ((DelayedRunner) screen.runner).runDelayed(new PendingUpdateTask(screen, updatedList, endDelay, startDelay, scheduler), startDelay);
                }
            }
            // Whether or not a task was scheduled, the updated list is then passed to the screen's
            // node-list callback.
            if ((NetflixCellHolder) screen.netflixCell != null) {
                pageData.getClass();
                Intrinsics.checkNotNullParameter(screen.netflixCell, "netflixCell");
            }
            ((ie3) screen.onNodeList).invoke(updatedList);
        }
    }

    @Override
    public final Result createNoDataResult() {
        ListScreenState screen = this.screen;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullParameter(this.nodeList, "$nodeList");
        PlaybackHolder playback = (PlaybackHolder) screen.playback;
        playback.getClass();
        ((DefaultNodeDataSource) (NodeDataSource) playback.source).getClass();
        new Result(ErrorType2.NO_DATA, null);
        Application application = AppHolder.application;
        throw null;
    }

    /**
     * Takes the same three values as the first constructor, with the node list and scheduler in
     * swapped order.
     */
    public NodeListCallback(ListScreenState screen, ChannelState nodeList, Scheduler2 scheduler) {
        this.screen = screen;
        this.nodeList = nodeList;
        this.scheduler = scheduler;
    }
}
