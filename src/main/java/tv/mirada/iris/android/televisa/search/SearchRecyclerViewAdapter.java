/*
 * Shows paged search results in a RecyclerView as ContentHolder rows, each marked by a numeric
 * viewType. setQuery and setFilter reset paging and call loadPage, which cancels any running
 * SearchNewPageTask and starts a new one on the thread pool. The task waits 400 ms, fetches one
 * page through SearchHelper and hands it to applyResults, which appends the page to results and
 * rebuilds items, or adds an error row on failure. onBindViewHolder draws each row and, when the
 * last of at least 24 rows is bound and more results remain, advances offset by 24 and loads
 * again. Each task keeps its own query, page and filter, so later adapter changes don't alter a
 * request already running.
 */
package tv.mirada.iris.android.televisa.search;

import android.content.Context;
import android.content.res.Resources;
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
import java.util.List;

import tv.mirada.iris.android.androidcomponents.utility.ConsumableHelper;
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIHelperKt;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.CoreService;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.LiveContentDelivery;
import tv.mirada.iris.android.androidinterface.model.PagedContentList;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ContentService;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.shared.CollectionUtils;
import tv.mirada.iris.android.shared.consumable.ConsumableModule;
import tv.mirada.iris.android.shared.image.ProductImages;
import tv.mirada.iris.android.shared.util.TimeUtil;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.presenters.LaunchContentContract;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<SearchViewHolder> {
	public ContentService.SearchFilter filter = ContentService.SearchFilter.ALL;
	/**
	 * Start index of the most recently requested page. It moves in steps of 24, the page size, and
	 * a failed load rolls it back.
	 */
	public int offset = 0;
	public final LaunchContentContract.Presenter presenter;
	/**
	 * Total matches reported by the last successful page; bind-time paging stops once results
	 * reaches it.
	 */
	public int totalCount = 0;
	public String query;
	/**
	 * results holds every Content received for the current query and filter, across pages. items
	 * holds the rows actually shown, rebuilt from results by applyResults, plus loading and error
	 * rows.
	 */
	public final ArrayList<Content> results = new ArrayList<>();
	public final ArrayList<ContentHolder> items = new ArrayList<>();
	/**
	 * When true, content is listed even if all its deliveries are VODProgramme and it isn't a
	 * series.
	 */
	public boolean includeUnavailable = true;
	/**
	 * Main-looper handler that addHolder uses to defer row insertion.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final SearchTaskManager taskManager = new SearchTaskManager();

	/**
	 * One row. content and filter are set only for content rows, and viewType selects how
	 * onBindViewHolder draws it: 0 content, 1 no results, 2 search error, 3 hides the item, 4
	 * restricted content, 6 loading, 7 page-load error. Type 8 is used for an empty query and has
	 * no case in the bind switch, so all its sub-views stay hidden.
	 */
	public static class ContentHolder {
		public Content content;
		public ContentService.SearchFilter filter;
		public int viewType;
	}

	/**
	 * Holds the current task so loadPage can cancel it and a finishing task can tell whether a
	 * newer one replaced it.
	 */
	public class SearchTaskManager {
		public SearchNewPageTask task = null;
	}

	public class SearchNewPageTask extends AsyncTask<Void, Void, PagedContentList> {
		public final String query;
		public int page;
		public ContentService.SearchFilter filter;

		public SearchNewPageTask(String query,
						  int offset) {
			this.query = query;
			this.page = offset;
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			// The filter is captured on the main thread before the background work, so a later
			// setFilter doesn't change this request.
			filter = SearchRecyclerViewAdapter.this.filter;
		}

		@Override
		public final PagedContentList doInBackground(Void... voids) {
			// Short pause before querying
			try {
				// The pause lets a newer loadPage cancel this task first: cancel(true) interrupts
				// the sleep, and the isCancelled check below then skips the search, so fast typing
				// searches only the latest query.
				Thread.sleep(400);
			} catch (InterruptedException ignore) {
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
			PagedContentList result = null;
			if (!isCancelled()) {
				try {
					result = SearchHelper.searchContent(query, page, filter);
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
				// A failed page steps page back by 24, and onPostExecute copies it into offset. A
				// retry from the error row adds 24 again and so asks for the same page: offset 24
				// fails, page becomes 0, and the retry requests 24.
				if (result == null)
					page -= 24;
			}
			return result;
		}

		@Override
		public final void onPostExecute(PagedContentList result) {
			if (!isCancelled()) {
				// A null result means failure; applyResults with null shows an error row and
				// leaves results untouched.
				if (result == null) {
					applyResults(SearchRecyclerViewAdapter.this, null, filter);
					totalCount = 0;
					offset = page;
				} else {
					ContentService.SearchFilter searchFilter = filter;
					applyResults(SearchRecyclerViewAdapter.this, result.items, searchFilter);
					totalCount = result.total;
				}
			}
			// The slot is cleared only if no newer task has replaced this one.
			if (taskManager.task == this)
				taskManager.task = null;
		}

	}

	public SearchRecyclerViewAdapter(LaunchContentContract.Presenter _presenter) {
		super();
		presenter = _presenter;
	}

	/**
	 * With a page, appends it to results and rebuilds every row from the full results list. With
	 * null, leaves results alone and adds an error row as needed.
	 */
	public static void applyResults(SearchRecyclerViewAdapter _this, List<Content> _results, ContentService.SearchFilter _filter) {
		ArrayList<Content> oldResults = _this.results;
		ArrayList<ContentHolder> oldItems = _this.items;
		if (_results != null) {
			ArrayList<ContentHolder> holders = new ArrayList<>();
			oldResults.addAll(_results);
			// An empty query overrides any data and produces a single type-8 row.
			if (_this.query == null || _this.query.isEmpty()) {
				ContentHolder ch = new ContentHolder();
				ch.viewType = 8;
				holders.add(ch);
			} else if (oldResults.isEmpty()) {
				ContentHolder ch = new ContentHolder();
				ch.viewType = 1;
				holders.add(ch);
			} else {
				for (Content c : oldResults) {
					// Content without deliveries is only kept if it is a series or recorded on this device
					if (CollectionUtils.isEmpty(c.deliveries)) {
						Device pvr = AndroidIrisInterface.getDeviceRepository().getPvr();
						String deviceId = pvr != null ? pvr.deviceId : null;
						boolean hasRecording = false;
						// Without a PVR deviceId no recording can match, so only series survive
						// this check.
						if (deviceId != null) {
							List<RecordingEntity> entities = AndroidIrisInterface.getRecordingRepository().filterRecordings(c.recordingEntityIds);
							hasRecording = !CollectionUtils.isEmpty(entities) && entities.stream().
									anyMatch(recordingEntity -> recordingEntity != null && deviceId.equals(recordingEntity.deviceId));
						}
						if (!hasRecording && !c.type.equals(Content.Type.SERIES))
							continue;
					}
					// Any delivery that isn't a VODProgramme counts. With includeUnavailable
					// false, content whose deliveries are all VODProgramme is dropped unless it is
					// a series.
					boolean hasEasyStreaming = false;
					if (!CollectionUtils.isEmpty(c.deliveries))

						hasEasyStreaming = c.deliveries.stream().anyMatch(contentDelivery -> !(contentDelivery instanceof VODProgramme));
					if (_this.includeUnavailable || hasEasyStreaming || c.type == Content.Type.SERIES) {
						ContentHolder ch = new ContentHolder();
						ch.content = c;
						ch.viewType = 0;
						ch.filter = _filter;
						holders.add(ch);
					}
				}
			}
			// If every result was filtered out, a no-results row is shown instead of an empty
			// list.
			if (holders.isEmpty()) {
				ContentHolder ch = new ContentHolder();
				ch.viewType = 1;
				holders.add(ch);
			}
			// Replacing items also drops the trailing loading row added before the request.
			oldItems.clear();
			oldItems.addAll(holders);
			_this.notifyDataSetChanged();
		} else if (_this.query != null && !_this.query.isEmpty()) {
			// Earlier pages stay visible: a trailing loading row is removed, and one type-7 error
			// row is added unless one is already last.
			if (!oldResults.isEmpty()) {
				boolean hasErrorCell;
				if (!oldItems.isEmpty() && oldItems.get(oldItems.size() - 1).viewType == 6)
					oldItems.remove(oldItems.size() - 1);
				hasErrorCell = !oldItems.isEmpty() && oldItems.get(oldItems.size() - 1).viewType == 7;
				if (!hasErrorCell)
					_this.addHolder(7);
			} else {
				// With no results at all, the whole list becomes a single type-2 error row.
				oldItems.clear();
				ContentHolder ch = new ContentHolder();
				ch.viewType = 2;
				oldItems.add(ch);
				_this.notifyDataSetChanged();
			}
		} else {
			// For an empty query, a type-8 row is appended after the existing rows rather than
			// replacing them.
			ContentHolder ch = new ContentHolder();
			ch.viewType = 8;
			oldItems.add(ch);
			_this.notifyDataSetChanged();
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final void onBindViewHolder(SearchViewHolder holder, final int position) {

		ProductImages images;
		final SearchViewHolder svh = holder;
		int queryResultSize = items.size();
		// Load the next page when the last item of a full page is bound
		if (position != 0 || queryResultSize != 1 || items.get(0).viewType != 6) {
			// Example: 24 rows, 24 results and totalCount 50. Binding position 23 adds a loading
			// row, moves offset from 0 to 24 and loads the second page. The viewType != 6 test
			// stops a bound loading row from starting another load.
			if (!results.isEmpty() && results.size() < totalCount &&
					position == items.size() - 1 && items.get(position).viewType != 6 && items.size() >= 24) {
				addHolder(6);
				offset += 24;
				loadPage();
			}
		}
		ContentHolder contentHolder = items.get(position);
		// Holders are recycled, so every sub-view is hidden first and only the ones for this
		// viewType are shown again.
		svh.contentView.setVisibility(View.GONE);
		svh.noResultsView.setVisibility(View.GONE);
		svh.errorCodeView.setVisibility(View.GONE);
		svh.loadingLayout.setVisibility(View.GONE);
		svh.contentLoadingCell.setVisibility(View.GONE);
		svh.errorLoadingCell.setVisibility(View.GONE);
		switch (contentHolder.viewType) {
			case 1 :
				Resources resources = svh.itemView.getResources();
 				StringBuilder sb = new StringBuilder();
				String intro_warning = resources.getString(R.string.iris_warning_search_without_results);
				sb.append(intro_warning);
				sb.append(" \n");
				sb.append(svh.itemView.getResources().getString(R.string.iris_warning_search_without_results_code));
				svh.notAvailableText.setText(sb.toString());
				svh.noResultsView.setVisibility(View.VISIBLE);
				break;
			case 2 :
				svh.notAvailableText.setText(R.string.iris_error_logging_99);
				svh.errorCodeView.setText(R.string.iris_error_search_server_down_code);
				svh.errorCodeView.setVisibility(View.VISIBLE);
				svh.noResultsView.setVisibility(View.VISIBLE);
				break;
			case 3 :
				svh.itemView.setVisibility(View.GONE);
				break;
			case 0 :
			case 4 :
				svh.contentView.setVisibility(View.VISIBLE);
				Content contentOnHolder = contentHolder.content;
				ContentDelivery contentDelivery = UseCaseAssembler.createSelectDeliveryToBeShownUseCase().selectDefaultDelivery(contentOnHolder);
				List<RecordingEntity> entities = AndroidIrisInterface.getRecordingRepository().filterRecordings(contentOnHolder.recordingEntityIds);
				Recording recording = null;
				// && binds first: recordings are searched when there is no delivery but there are
				// recording entities, and always under the RECORDING filter. The first Recording
				// with an event on the current PVR supplies both the recording and the delivery.
				if (contentDelivery == null && !CollectionUtils.isEmpty(entities)
						|| contentHolder.filter == ContentService.SearchFilter.RECORDING) {
					for (int index = 0; index < entities.size(); index++) {
						RecordingEntity entity = entities.get(index);

						if (entity instanceof Recording) {
							Recording rec = (Recording) entity;
							if (!(rec.event == null) && AndroidIrisInterface.getDeviceRepository().getPvr() != null && (entity.deviceId.equals(AndroidIrisInterface.getDeviceRepository().getPvr().deviceId))) {
								recording = rec;
								contentDelivery = rec.event;
								break;
							}
						}
					}
				}
				// Parental blocking is checked against the delivery chosen above, so a recording's
				// event can change the outcome.
				boolean isRestricted = AndroidIrisInterface.getParentalControl().checkAssets(contentOnHolder, contentDelivery).getBlocking();
				svh.itemView.setOnClickListener(new SearchViewHolderClosure(svh, contentHolder, recording, contentDelivery));
				svh.progressBar.setVisibility(View.INVISIBLE);
				svh.startTimeView.setVisibility(View.GONE);
				svh.endTimeView.setVisibility(View.GONE);
				svh.startOverIcon.setVisibility(View.GONE);
				boolean isEvent = contentDelivery instanceof Event;
				if (isEvent) {
					Event event = (Event) contentDelivery;
					CapabilityDecisions.Companion.getDefault();
					event.isLive();
					CapabilityDecisions capabilityDecisions = CapabilityDecisions.Companion.getDefault();
					// The start-over icon needs all three conditions: the app capability, a live
					// event and start-over available.
					if (capabilityDecisions.getStartoverIconOverTheApp() && event.isLive() && event.startOverAvailable)
						svh.startOverIcon.setVisibility(View.VISIBLE);
					else
						svh.startOverIcon.setVisibility(View.GONE);
				}
				// For events the subtitle depends on timing. Ended shows the duration and start
				// date. Upcoming shows the date range, with the starts-in text put in
				// futureEventDateView. Starting today shows the range and the date. Any other case
				// updates live progress and leaves the subtitle null. None of this runs when the
				// content has no duration, so the subtitle stays empty.
				String subTittleText = "";
				if (isEvent) {
					if (contentOnHolder.duration != null) {
						Event event = (Event) contentDelivery;
						if (event.start != null && event.end != null) {
							if (((Event) contentDelivery).hasEnded()) {
								StringBuilder durationEndedDate = new StringBuilder();
								Integer eventContentDuration = event.content.duration;
								String formattedDurationString = DeliveryHelper.formatDurationMinutes(svh.itemView.getContext(), eventContentDuration);
								durationEndedDate.append(formattedDurationString);
								durationEndedDate.append(" ");
								Context context = svh.itemView.getContext();
								Date startDate = event.start;
								String formattedStartDate = Assemblers.getDateUtil().formatDate(context, startDate);
								durationEndedDate.append(formattedStartDate);
								subTittleText = durationEndedDate.toString();
							} else if (((Event) contentDelivery).isUpcoming()) {
								Context context = svh.itemView.getContext();
								if (context != null) {
									StringBuilder startToFuture = new StringBuilder();
									Date startDateFuture = event.start;
									int minutesUntil = DeliveryHelper.minutesUntil(startDateFuture);
									String startsInString = context.getString(R.string.extendedinfo_starts_in);
									subTittleText = startToFuture.append(startsInString).append(DeliveryHelper.formatMinutesShort(svh.futureEventDateView.getContext(), minutesUntil)).toString();
								}
								Date date = event.start;
								Date endDate = event.end;
								String dateRange = TimeUtil.formatDateRange(date, endDate);
								svh.futureEventDateView.setText(subTittleText);
								subTittleText = dateRange;
							} else if (((Event) contentDelivery).isStartingToday()) {
								Date startDate = event.start;
								Date endDate = event.end;
								Context context = svh.itemView.getContext();
								StringBuilder progressDate = new StringBuilder();
								if (startDate != null && endDate != null) {
									subTittleText = TimeUtil.formatDateRange(startDate, endDate);
									String formattedStartDate = Assemblers.getDateUtil().formatDate(context, startDate);
									subTittleText = progressDate.append(subTittleText).append(" ").append(formattedStartDate).toString();
								}
							} else {
								svh.updateLiveProgress(event);
								subTittleText = null;
							}
						} else {
							subTittleText = null;
						}
						// A recording that is not about to be deleted puts its own duration in
						// front of the subtitle; a null subtitle adds nothing after it.
						if (recording != null && !recording.isDeletedSoon()) {
							StringBuilder durationEndUntil = new StringBuilder();
							Integer recordingDuration = recording.recDuration;
							durationEndUntil.append(DeliveryHelper.formatDurationMinutes(svh.itemView.getContext(), recordingDuration));
							durationEndUntil.append(" ");
							subTittleText = durationEndUntil.append(subTittleText == null ? "" : subTittleText).toString();
						} else if (subTittleText == null && !event.isLive()) {
							Integer contentDuration = contentOnHolder.duration;
							subTittleText = DeliveryHelper.formatDurationMinutes(svh.itemView.getContext(), contentDuration);
						}
					}
				} else {
					// For non-event rows, series get the series label. A VODProgramme gets the
					// on-demand label unless it is a LiveContentDelivery for which
					// updateLiveProgress returned true. Anything else keeps an empty subtitle.
					if (contentOnHolder.type.equals(Content.Type.SERIES)) {
						String showAppName = svh.itemView.getResources().getString(R.string.actionbar_search_series);
						subTittleText = showAppName;
					} else {
						if (contentDelivery instanceof VODProgramme) {
 							if (contentDelivery instanceof LiveContentDelivery) {
								if (!svh.updateLiveProgress((LiveContentDelivery) contentDelivery))
									subTittleText = svh.itemView.getResources().getString(R.string.actionbar_search_on_demand);
							} else
								subTittleText = svh.itemView.getResources().getString(R.string.actionbar_search_on_demand);
						}}
				}
				if (!isRestricted)
					svh.titleView.setText(DeliveryHelper.formatFullTitle(contentOnHolder, svh.itemView.getContext()));
				else {
					// Marks the row as restricted; type 4 is bound the same way as type 0 and
					// keeps its click listener.
					contentHolder.viewType = 4;
					svh.titleView.setText(svh.itemView.getResources().getString(R.string.restricted_content_title));
				}
				svh.subtitleView.setText(subTittleText);
 				// Images are chosen in priority order: the recording icon, then event images under
 				// the adapter's BROADCAST filter, then the parental lock, then product images.
 				// When no product images exist and the content is TVOD, the TVOD icon is used.
 				if (recording != null) {
					images = new ProductImages();
					images.iconResId = R.drawable.icon_rec;
				} else if (svh.adapter.filter == ContentService.SearchFilter.BROADCAST) {
					Event event = isEvent ? (Event) contentDelivery : null;
					svh.itemView.getContext();
					images = ConsumableHelper.getEventImages(contentOnHolder, event);
				} else if (isRestricted) {
					images = new ProductImages();
					images.iconResId = R.drawable.icon_parental_locked_disabled;
				} else {
					svh.itemView.getContext();
					images = ConsumableHelper.resolveProductImages(contentOnHolder,
							contentDelivery);
					if (images == null && ConsumableModule.isTvod(contentOnHolder, contentDelivery)) {
						images = new ProductImages();
						images.iconResId = R.drawable.icon_tvod;
					}
				}
				// A forbidden icon is replaced by the add-on or TVOD icon
				if (images != null && images.iconResId != 0) {
					Integer resId = images.iconResId;
					if (resId != null && resId == R.drawable.icon_forbidden) {
						if (contentDelivery != null && contentDelivery.products != null) {
							// A single product supplies its own logo along with the add-on icon,
							// while several products fall back to the TVOD icon. When the delivery
							// has no products, the content's core services follow the same rule.
							if (contentDelivery.products.size() == 1) {
								Product product = (Product) contentDelivery.products.get(0);
								images.logo = ConsumableModule.getProductLogo(product);
								images.iconResId = R.drawable.icon_default_add_on;
							} else
								images.iconResId = R.drawable.icon_tvod;
						} else if (contentOnHolder.coreServices != null) {
							if (contentOnHolder.coreServices.size() == 1) {
								CoreService coreService = (CoreService) contentOnHolder.coreServices.get(0);
								images.logo = ConsumableModule.getServiceLogo(coreService.serviceId);
								images.iconResId = R.drawable.icon_default_add_on;
							} else
								images.iconResId = R.drawable.icon_tvod;}
					}
				}

				UIHelperKt.loadProductImages(images, svh.logoView);
				Integer iconId = null;
				// Recording status icons are looked up only for rows with no delivery or an event
				// delivery, and are drawn at the end of the title.
				if (contentDelivery == null || contentDelivery instanceof Event)
					iconId = RecordingHelper.getRecordingIcon(contentDelivery, contentOnHolder);
				if (iconId != null) {
					svh.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
					svh.titleView.setCompoundDrawablePadding((int) svh.itemView.getResources().getDimension(R.dimen.recording_status_icon_padding));
					svh.titleView.setEllipsize(TextUtils.TruncateAt.END);
				} else {
					svh.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					svh.titleView.setEllipsize(TextUtils.TruncateAt.END);
				}
				break;
			case 5 :
				break;
			case 6 :
				svh.contentLoadingCell.setVisibility(View.VISIBLE);
				break;
			case 7 :
				svh.errorLoadingCell.setVisibility(View.VISIBLE);
				break;
		}
		// Tapping the error row retries: the row becomes a loading row and offset moves forward
		// 24, back to the page that failed, because the failure had rolled offset back.
		if (contentHolder.viewType == 7)
			svh.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!items.isEmpty() && items.get(items.size() - 1).viewType == 7) {
						items.remove(items.size() - 1);
						addHolder(6);
						offset += 24;
						loadPage();
					}
				}
			});
		else if (contentHolder.viewType != 0 && contentHolder.viewType != 4)
			svh.itemView.setOnClickListener(null);
	}

	@Override
	public final SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchview_item, parent, false);
		return new SearchViewHolder(this, view, presenter);
	}

	/**
	 * Posting to the main looper delays the list change and notifyDataSetChanged until after the
	 * current bind or layout pass, during which RecyclerView must not be changed. A type is added
	 * only if it isn't already last, so repeated calls leave one loading or error row.
	 */
	public final void addHolder(int viewType) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (items.size() == 0 || items.get(items.size() - 1).viewType != viewType) {
					ContentHolder ht = new ContentHolder();
					ht.viewType = viewType;
					items.add(ht);
					notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * The previous task is cancelled with interruption before the new one is registered and
	 * started on the thread pool, so only the newest request updates the list.
	 */
	public final void loadPage() {
		SearchNewPageTask searchNewPageTask = new SearchNewPageTask(query, offset);
		if (taskManager.task != null) {
			taskManager.task.cancel(true);
		}
		taskManager.task = searchNewPageTask;
		searchNewPageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * A new query restarts paging from offset 0 with no results. An empty query clears the rows and
	 * starts no load; otherwise a loading row is added unless one is already last, and the first
	 * page is loaded.
	 */
	public final void setQuery(String newQuery) {
		query = newQuery;
		offset = 0;
		totalCount = 0;
		results.clear();
		if (TextUtils.isEmpty(query) || query.length() < 1) {
			items.clear();
		} else {
			if (items.size() == 0 || items.get(items.size() - 1).viewType != 6)
				addHolder(6);
			loadPage();
		}
		notifyDataSetChanged();
	}

	/**
	 * Restarts from offset 0 with the new filter and keeps the query. Unlike setQuery, it starts a
	 * load even when the query is empty, and applyResults then shows a type-8 row.
	 */
	public final void setFilter(ContentService.SearchFilter newFilter) {
		filter = newFilter;
		offset = 0;
		results.clear();
		items.clear();
		if (!(TextUtils.isEmpty(query)) && query.length() >= 1)
			addHolder(6);
		notifyDataSetChanged();
		loadPage();
	}
}
