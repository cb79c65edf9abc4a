/*
 * RecyclerView adapter for paged search results. startSearchTask runs a SearchTask for the current
 * query and page offset, cancelling any earlier one. onResultsLoaded turns what it returns into
 * rows. Raw results build up in items across pages, while adapterItems holds the displayed rows.
 * Each row is a SearchResultItem whose viewType tells onBindViewHolder how to render it: 0 and 4
 * are content rows, 1 no results, 2 search error, 3 hidden, 6 loading footer, 7 end of search, and
 * 8 no query. Binding the last row of a full page fetches the next page by raising pageOffset by
 * 24.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    /**
     * Search text; when null or empty, onResultsLoaded shows the no-query row (type 8) instead of
     * results.
     */
    public String query;
    public SearchFilter filter = SearchFilter.ALL;
    /**
     * Every Content returned so far across pages, in load order; cleared by setFilter.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Rows actually displayed; getItemCount and binding read only this list.
     */
    public final ArrayList adapterItems = new ArrayList();
    /**
     * Offset given to the next SearchTask; grows by 24 per page and is reset to 0 by setFilter.
     */
    public int pageOffset = 0;
    /**
     * Total match count; paging goes on while items holds fewer than this.
     */
    public int totalCount = 0;
    public final SearchItemListener listener;
    public boolean showAllItems = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Its source field holds the running SearchTask so the next search can cancel it.
     */
    public final PlaybackHolder taskHolder = new PlaybackHolder(this);

    public SearchResultsAdapter(SearchItemListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the footer view type to an IntTaskRunnable posted to the main looper, so its work runs
     * on a later main-thread turn rather than inside the caller.
     */
    public final void postFooter(int viewType) {
        this.mainHandler.post(new IntTaskRunnable(viewType, 5, this));
    }

    /**
     * Handles a finished load. Non-null results are appended to items, and the whole row list is
     * rebuilt from items. For null results the state decides: with a query and earlier items the
     * loading footer gives way to an end row, with a query and no items an error row shows, and
     * without a query a no-query row is appended.
     */
    public static void onResultsLoaded(SearchResultsAdapter adapter, List results, SearchFilter searchFilter) {
        ArrayList items = adapter.items;
        ArrayList adapterItems = adapter.adapterItems;
        if (results != null) {
            ArrayList newItems = new ArrayList();
            items.addAll(results);
            String query = adapter.query;
            if (query != null && !query.isEmpty()) {
                if (items.isEmpty()) {
                    SearchResultItem emptyItem = new SearchResultItem();
                    emptyItem.viewType = 1;
                    newItems.add(emptyItem);
                } else {
                    // Rows are rebuilt from all accumulated items, not just this page, because
                    // adapterItems is cleared and refilled below.
                    Iterator contentIterator = items.iterator();
                    while (contentIterator.hasNext()) {
                        Content content = (Content) contentIterator.next();
                        if (ListUtils.isEmpty(content.deliveries)) {
                            // without deliveries only series or items recorded for the current profile are listed
                            PurchaseItem profile = ((PlaybackState) IrisRuntime.liveTvService).getCurrentProfile();
                            String profileId = null;
                            if (profile != null) {
                                profileId = profile.profileId;
                            }
                            boolean hasRecording = false;
                            if (profileId != null) {
                                // Content counts as recorded when any of its recordings carries
                                // the current profile's id; with no current profile the lookup is
                                // skipped, so only series survive.
                                List recordings = ((AppState) IrisRuntime.timeshiftService).findRecordings(content.assetId);
                                if (!ListUtils.isEmpty(recordings)) {
                                    Iterator recordingIterator = recordings.iterator();
                                    while (recordingIterator.hasNext()) {
                                        ContentItem4 recording = (ContentItem4) recordingIterator.next();
                                        if (profileId.equals(recording == null ? null : recording.profileId)) {
                                            hasRecording = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!hasRecording && !content.type.equals(ContentType2.SERIES)) {
                                continue;
                            }
                        }
                        SearchResultItem resultItem = new SearchResultItem();
                        resultItem.content = content;
                        resultItem.viewType = 0;
                        resultItem.searchFilter = searchFilter;
                        // A delivery that is not a VODProgramme sets this flag. With showAllItems
                        // false, only such items and series are listed.
                        boolean hasNonOnDemandDelivery = false;
                        if (!ListUtils.isEmpty(content.deliveries)) {
                            Iterator deliveryIterator = content.deliveries.iterator();
                            while (deliveryIterator.hasNext()) {
                                if (!(deliveryIterator.next() instanceof VODProgramme)) {
                                    hasNonOnDemandDelivery = true;
                                    break;
                                }
                            }
                        }
                        // For example, with showAllItems false, a non-series item whose deliveries
                        // are all VODProgramme is dropped.
                        if (adapter.showAllItems || hasNonOnDemandDelivery || content.type == ContentType2.SERIES) {
                            newItems.add(resultItem);
                        }
                    }
                }
            } else {
                SearchResultItem noQueryItem = new SearchResultItem();
                noQueryItem.viewType = 8;
                newItems.add(noQueryItem);
            }
            // If every item was filtered out, the no-results row (type 1) is shown instead of an
            // empty list.
            if (newItems.isEmpty()) {
                SearchResultItem emptyItem = new SearchResultItem();
                emptyItem.viewType = 1;
                newItems.add(emptyItem);
            }
            // Replacing the list wholesale discards every earlier row, footers included.
            adapterItems.clear();
            adapterItems.addAll(newItems);
            adapter.notifyDataSetChanged();
            return;
        }
        String query = adapter.query;
        if (query != null && !query.isEmpty()) {
            if (!items.isEmpty()) {
                // A trailing loading row (type 6) is removed, and the end row (type 7) is posted
                // only when it is not already last.
                if (!adapterItems.isEmpty() && ((SearchResultItem) adapterItems.get(adapterItems.size() - 1)).viewType == 6) {
                    adapterItems.remove(adapterItems.size() - 1);
                }
                if (!(!adapterItems.isEmpty() && ((SearchResultItem) adapterItems.get(adapterItems.size() - 1)).viewType == 7)) {
                    adapter.postFooter(7);
                    return;
                }
                return;
            }
            // A query with no accumulated items leaves only the error row (type 2).
            adapterItems.clear();
            SearchResultItem errorItem = new SearchResultItem();
            errorItem.viewType = 2;
            adapterItems.add(errorItem);
            adapter.notifyDataSetChanged();
            return;
        }
        // Without a query the no-query row is appended, and earlier rows are kept.
        SearchResultItem noQueryItem = new SearchResultItem();
        noQueryItem.viewType = 8;
        adapterItems.add(noQueryItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a task for the current query and offset, and cancels the previous task, allowing
     * interruption, before replacing it. The new task then runs on AsyncTask's shared thread pool.
     */
    public final void startSearchTask() {
        SearchTask task = new SearchTask(this, this.query, this.pageOffset);
        PlaybackHolder taskHolder = this.taskHolder;
        SearchTask previousTask = (SearchTask) taskHolder.source;
        if (previousTask != null) {
            previousTask.cancel(true);
        }
        taskHolder.source = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Resets paging, clears both lists for the new filter, posts a loading footer when a query is
     * present, and restarts the search from offset 0.
     */
    public final void setFilter(SearchFilter searchFilter) {
        this.filter = searchFilter;
        this.pageOffset = 0;
        this.items.clear();
        this.adapterItems.clear();
        if (!TextUtils.isEmpty(this.query) && this.query.length() >= 1) {
            postFooter(6);
        }
        notifyDataSetChanged();
        startSearchTask();
    }

    @Override
    public final int getItemCount() {
        return this.adapterItems.size();
    }

    /**
     * Ids follow positions, so a row's id changes whenever rows before it change.
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchItemViewHolder holder = (SearchItemViewHolder) viewHolder;
        ArrayList adapterItems = this.adapterItems;
        // Paging is skipped while the only row is the loading footer, that is, while the first
        // page is still pending.
        if (position != 0 || adapterItems.size() != 1 || ((SearchResultItem) adapterItems.get(0)).viewType != 6) {
            ArrayList items = this.items;
            // reaching the last row of a full page loads the next page
            if (!items.isEmpty() && items.size() < this.totalCount && position == adapterItems.size() - 1
                    && ((SearchResultItem) adapterItems.get(position)).viewType != 6 && adapterItems.size() >= 24) {
                // Example: with 24 rows, 24 items and totalCount 50, binding position 23 posts a
                // footer, moves pageOffset from 0 to 24 and fetches the next page.
                postFooter(6);
                this.pageOffset += 24;
                startSearchTask();
            }
        }
        SearchResultItem item = (SearchResultItem) adapterItems.get(position);
        // Holders are recycled, so every optional part is hidden first (8 is GONE) and each view
        // type then reveals only its own parts (0 is VISIBLE).
        holder.jumpIndicator.setVisibility(8);
        holder.warningRow.setVisibility(8);
        holder.secondaryWarnCode.setVisibility(8);
        holder.secondaryRow.setVisibility(8);
        holder.secondaryRowLoading.setVisibility(8);
        holder.endSearchReachedRow.setVisibility(8);
        int viewType = item.viewType;
        if (viewType == 0 || viewType == 4) {
            holder.jumpIndicator.setVisibility(0);
            Content content = item.content;
            ServiceLocator.buildHelper.getClass();
            // The delivery shown comes from the recording service's resolution of the content.
            // When none resolves but recordings exist, or the filter is RECORDING, the first
            // Recording with a delivery for the current profile supplies both recording and
            // delivery.
            ContentItem delivery = ServiceHolder2.createRecordingService().resolveContent(content);
            List recordings = ((AppState) IrisRuntime.timeshiftService).findRecordings(content.assetId);
            Recording recording = null;
            if (delivery == null && !ListUtils.isEmpty(recordings) || item.searchFilter == SearchFilter.RECORDING) {
                for (int index = 0; index < recordings.size(); index++) {
                    ContentItem4 candidate = (ContentItem4) recordings.get(index);
                    if (candidate instanceof Recording) {
                        Recording candidateRecording = (Recording) candidate;
                        if (candidateRecording.delivery != null && candidate.profileId.equals(((PlaybackState) IrisRuntime.liveTvService).getCurrentProfile().profileId)) {
                            recording = candidateRecording;
                            delivery = recording.delivery;
                            break;
                        }
                    }
                }
            }
            // Restriction is checked against the final delivery, after any swap to a recording.
            boolean restricted = IrisRuntime.defaultConfig.checkRestriction(content, delivery).restricted;
            holder.itemView.setOnClickListener(new SearchItemClickListener(holder, item, recording, delivery));
            // 4 is INVISIBLE: the DRM icon is hidden but keeps its space, while the tags collapse.
            holder.assetDrmIcon.setVisibility(4);
            holder.restartTag.setVisibility(8);
            holder.liveTag.setVisibility(8);
            holder.startoverTag.setVisibility(8);
            boolean isBroadcast = delivery instanceof Event;
            if (isBroadcast) {
                Event deliveryBase = (Event) delivery;
                CapabilityDecisions.Companion.getClass();
                CapabilityDecisions.getDefaultCapabilityDecisions().getClass();
                deliveryBase.isLive();
                // The startover tag shows only when the startover-icon capability is on, the event
                // is live and startover is available.
                if (CapabilityDecisions.getDefaultCapabilityDecisions().getStartoverIconOverTheApp() && deliveryBase.isLive() && deliveryBase.startoverAvailable) {
                    holder.startoverTag.setVisibility(0);
                } else {
                    holder.startoverTag.setVisibility(8);
                }
            }
            String subtitle = "";
            if (!isBroadcast) {
                if (content.type.equals(ContentType2.SERIES)) {
                    subtitle = holder.itemView.getResources().getString(R.string.actionbar_search_series);
                } else if (delivery instanceof VODProgramme) {
                    if (!(delivery instanceof OnDemandAsset)) {
                        subtitle = holder.itemView.getResources().getString(R.string.actionbar_search_on_demand);
                    } else if (!holder.bindAvailabilityInfo((OnDemandAsset) delivery)) {
                        subtitle = holder.itemView.getResources().getString(R.string.actionbar_search_on_demand);
                    }
                }
            } else if (content.duration != null) {
                Event broadcast = (Event) delivery;
                if (broadcast.startTime != null && broadcast.endTime != null) {
                    if (broadcast.isOngoing()) {
                        subtitle = DateTimeHandler.formatDuration(holder.itemView.getContext(), broadcast.content.duration) + " " + ServiceLocator.getDateUtil().formatDate(holder.itemView.getContext(), broadcast.startTime);
                    } else if (broadcast.isUpcoming()) {
                        Context context = holder.itemView.getContext();
                        if (context != null) {
                            int timeLeft = DateTimeHandler.timeUntil(broadcast.startTime);
                            subtitle = context.getString(R.string.extendedinfo_starts_in) + DateTimeHandler.formatTimeSpan(holder.countdownText.getContext(), timeLeft);
                        }
                        String dateRange = ElementsMappers.formatDateRange(broadcast.startTime, broadcast.endTime);
                        holder.countdownText.setText(subtitle);
                        subtitle = dateRange;
                    } else if (!broadcast.isPast()) {
                        holder.bindAvailabilityInfo(broadcast);
                        subtitle = null;
                    } else {
                        Date start = broadcast.startTime;
                        Date end = broadcast.endTime;
                        Context context = holder.itemView.getContext();
                        if (start != null && end != null) {
                            subtitle = ElementsMappers.formatDateRange(start, end) + " " + ServiceLocator.getDateUtil().formatDate(context, start);
                        }
                    }
                } else {
                    subtitle = null;
                }
                // A recording that is not scheduled prefixes its recorded duration. Otherwise a
                // cleared subtitle falls back to the content duration unless the event is live.
                if (recording != null && !recording.isScheduled()) {
                    subtitle = DateTimeHandler.formatDuration(holder.itemView.getContext(), recording.recordedDuration) + " " + subtitle;
                } else if (subtitle == null && !broadcast.isLive()) {
                    subtitle = DateTimeHandler.formatDuration(holder.itemView.getContext(), content.duration);
                }
            }
            if (!restricted) {
                holder.title.setText(DateTimeHandler.getDisplayTitle(content, holder.itemView.getContext()));
            } else {
                // The item becomes type 4, which takes this same content branch on later binds.
                item.viewType = 4;
                holder.title.setText(holder.itemView.getResources().getString(R.string.restricted_content_title));
            }
            holder.subtitle.setText(subtitle);
            ConfigHolder2 badge;
            // Badge precedence: recording icon, then the broadcast badge when the adapter filter
            // is BROADCAST, then the parental lock for restricted rows, and last the resolved
            // badge, with a TVOD fallback for transactional content.
            if (recording != null) {
                badge = new ConfigHolder2();
                badge.value = Integer.valueOf(R.drawable.icon_rec);
            } else if (holder.adapter.filter == SearchFilter.BROADCAST) {
                Event broadcast = isBroadcast ? (Event) delivery : null;
                holder.itemView.getContext();
                badge = BadgeResolver.resolveBroadcastBadge(content, broadcast);
            } else if (restricted) {
                badge = new ConfigHolder2();
                badge.value = Integer.valueOf(R.drawable.icon_parental_locked_disabled);
            } else {
                holder.itemView.getContext();
                badge = BadgeResolver.resolveBadge(content, delivery);
                if (badge == null && PurchaseUtils.isTransactional(content, delivery)) {
                    badge = new ConfigHolder2();
                    badge.value = Integer.valueOf(R.drawable.icon_tvod);
                }
            }
            if (badge != null) {
                Integer icon = badge.value;
                // A forbidden badge becomes an add-on purchase action when exactly one product is
                // listed, taken from the delivery first and else from the content; any other count
                // shows the TVOD icon.
                if (icon != null && icon.intValue() == R.drawable.icon_forbidden) {
                    if (delivery != null && delivery.products != null) {
                        if (delivery.products.size() == 1) {
                            badge.listener = PurchaseUtils.createAddOnAction((AddOnProduct) delivery.products.get(0));
                            badge.value = Integer.valueOf(R.drawable.icon_default_add_on);
                        } else {
                            badge.value = Integer.valueOf(R.drawable.icon_tvod);
                        }
                    } else if (content.products != null) {
                        if (content.products.size() == 1) {
                            badge.listener = PurchaseUtils.createAddOnActionById(((ProductRef) content.products.get(0)).productId);
                            badge.value = Integer.valueOf(R.drawable.icon_default_add_on);
                        } else {
                            badge.value = Integer.valueOf(R.drawable.icon_tvod);
                        }
                    }
                }
            }
            ExtendedWriter.loadImageInto(badge, holder.ivBroadcastImage);
            // Status icons apply only to broadcast deliveries or rows without a delivery;
            // otherwise the title's drawables are cleared.
            Integer statusIcon = (delivery == null || (delivery instanceof Event)) ? RecordingIcons.statusIconFor(delivery, content) : null;
            if (statusIcon != null) {
                holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, statusIcon.intValue(), 0);
                holder.title.setCompoundDrawablePadding((int) holder.itemView.getResources().getDimension(R.dimen.recording_status_icon_padding));
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.title.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else if (viewType != 1) {
            if (viewType == 2) {
                holder.searchWarnMsg.setText(R.string.iris_error_logging_99);
                holder.secondaryWarnCode.setText(R.string.iris_error_search_server_down_code);
                holder.secondaryWarnCode.setVisibility(0);
                holder.warningRow.setVisibility(0);
            } else if (viewType == 3) {
                holder.itemView.setVisibility(8);
            } else if (viewType == 6) {
                holder.secondaryRowLoading.setVisibility(0);
            } else if (viewType == 7) {
                holder.endSearchReachedRow.setVisibility(0);
            }
        } else {
            holder.searchWarnMsg.setText(holder.itemView.getResources().getString(R.string.iris_warning_search_without_results) + " \n" + holder.itemView.getResources().getString(R.string.iris_warning_search_without_results_code));
            holder.warningRow.setVisibility(0);
        }
        int currentType = item.viewType;
        // Only the end row gets its click action here; content rows set theirs above.
        if (currentType == 7) {
            holder.itemView.setOnClickListener(new ActionClickListener(this, 10));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.searchview_item, parent, false);
        return new SearchItemViewHolder(this, view, this.listener);
    }
}
