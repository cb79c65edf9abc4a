/*
 * Builds the page description for a what's-on matrix and loads its pages from the API. buildPage
 * encodes category, tonight flag and time slot into a PageLink's params; loadMatrix reads those
 * params back, resolves the category from categories, chooses the sort order, derives a 24-item
 * page window and a time range, fetches the matrix and converts each returned item with
 * toMatrixItem. sortBy and selectedCategory carry over between loadMatrix calls, and preferences
 * must be set before a call that keeps the same category.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.CategoryList;
import tv.mirada.iris.android.utilities.PreferencesManager;
import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WhatsOnMatrixLoader {
	public UserSession2 session;
	public TonightSchedule schedule;

	public CategoryList categories;
	public PreferencesProvider preferences;
	public String sortBy;
	public MenuNode selectedCategory;
	public boolean tonightEnabled;
	public boolean ready;

	/**
	 * Returns one FilterItem holding the selection and the sort choices; the audience sort is
	 * offered only outside tonight mode, and a tonight request that selected it falls back to
	 * nearest time. Example: ("SORTBY_AUDIENCE", true) yields selection SORTBY_NEARESTTIME with
	 * options nearest time, channel and alpha.
	 */
	public static ArrayList sortOptions(String selected, boolean isTonight) {
		ArrayList filters = new ArrayList();

		ArrayList sortByOptions = new ArrayList();

		if (!isTonight) {
			sortByOptions.add(new SortOption("SORTBY_AUDIENCE", "SORTBY_AUDIENCE"));
		} else if (Intrinsics.areEqual(selected, "SORTBY_AUDIENCE")) {
			selected = "SORTBY_NEARESTTIME";
		}

		sortByOptions.add(new SortOption("SORTBY_NEARESTTIME", "SORTBY_NEARESTTIME"));
		sortByOptions.add(new SortOption("SORTBY_CHANNEL", "SORTBY_CHANNEL"));
		sortByOptions.add(new SortOption("SORTBY_ALPHA", "SORTBY_ALPHA"));

		filters.add(new FilterItem(selected, sortByOptions, Boolean.valueOf(true)));

		return filters;
	}

	public static PageSpec buildPage(MenuNode category, boolean isTonight) {
		long date = currentTimeSlot();

		RenderMode mode = RenderMode.SNAPSHOT;
		HashMap params = new HashMap();
		// A null category leaves categoryId null and the title empty, so loadMatrix then finds no
		// category.
		params.put("categoryId", category == null ? null : category.id);
		params.put("tonight", String.valueOf(isTonight));
		params.put("date", String.valueOf(date));

		// The link starts with "whatsonComponent;", so isWhatsOnLink accepts it; concatenating the
		// category and the null string appends their string forms.
		String link = "whatsonComponent;" + date + category + (String) null;
		PageLink pageLink = new PageLink("whatsOnPage", "whatsOnMatrixLink", link, Boolean.valueOf(false), params, "0", "whatsOnPage", category == null ? "" : category.title);

		String desc = category == null ? "" : category.title;
		// No preselected sort is passed, so the filter starts with a null selection.
		ArrayList sortItems = sortOptions(null, isTonight);
		EmptyList empty = EmptyList.a;

		return new PageSpec("whatsOnMatrix", null, mode, null, pageLink, desc, 24, 24, sortItems, null, empty);
	}

	/**
	 * Index of the 3-minute slot after the current one: at 400000 ms, 400000 / 180000 = 2, plus 1
	 * gives 3, and loadMatrix turns 3 back into 540000 ms, always later than now.
	 */
	public static long currentTimeSlot() {
		return new Date().getTime() / 180000L + 1L;
	}

	/**
	 * Checked against two patterns, a whatsonPage link with five more semicolon-separated parts or
	 * any whatsonComponent link; a null link returns false.
	 */
	public static boolean isWhatsOnLink(String link) {
		return ((link != null) && new RegexMatcher("whatsonPage;.*;.*;.*;.*;.*").matches(link)) || ((link != null) && new RegexMatcher("whatsonComponent;.*").matches(link));
	}

	public final ApiResponse loadMatrix(PageLink link) {
		Intrinsics.checkNotNullParameter(link, "link");
		Map map = link.params;
		String sortbyFilter = map != null ? (String) map.get("FILTER_SORTBY") : null;

		// Takes the first category whose id equals the categoryId param; missing categories, list
		// or match leave it null.
		MenuNode category = null;
		if (this.categories != null) {
			List categoryList = this.categories.items;
			if (categoryList != null) {
				for (MenuNode next: (Iterable<MenuNode>) categoryList) {
					if (((MenuNode) next).id.equals(map != null ? (String) map.get("categoryId") : null)) {
						category = next;
						break;
					}
				}
			}
		}

		String timeStr;
		// A missing date param falls back to the current slot index, and a missing tonight param
		// means false.
		if (map != null && (timeStr = (String) map.get("date")) != null) {
		} else {
			timeStr = String.valueOf(currentTimeSlot());
		}

		boolean isTonight;
		String tonightStr;
		if (map != null && (tonightStr = (String) map.get("tonight")) != null)
			isTonight = Boolean.parseBoolean(tonightStr);
		else
			isTonight = false;

		// showAll is set, and filtered cleared, only when neither tonight mode nor a category
		// narrows the request.
		boolean isAllFlipped = !isTonight && category == null;

		// The sort filter is adopted and saved under whatson_sorting only when the category equals
		// the previous one, null matching null; on a category change sortBy keeps its old value.
		// If preferences is unset this throws UninitializedPropertyAccessException.
		if (Intrinsics.areEqual(category, this.selectedCategory)) {
			this.sortBy = sortbyFilter;

			if (this.preferences == null) {
				Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
				throw null;
			}
			PreferencesManager prefs = (PreferencesManager) this.preferences;
			prefs.putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "whatson_sorting", sortbyFilter);
		}
		this.selectedCategory = category;

		String pageStr = link.page;
		// Page numbers start at 1, so page "3" gives offset 48; non-numeric page or date strings
		// throw NumberFormatException here, outside the try below, so they reach the caller.
		int pageNum = pageStr != null ? Integer.parseInt(pageStr) : 1;
		int offset = 24 * (pageNum - 1);

		long time = Long.parseLong(timeStr) * 180000L;

		MatrixRequest matrixRequest = new MatrixRequest();
		String sortbyStr = "";

        // Known sort constants map to lowercase API names, unknown values pass through unchanged,
        // and a null sortBy sends an empty string.
        String sortbyByValue = this.sortBy;
        if (sortbyByValue != null) {
            switch (sortbyByValue) {
                case "SORTBY_AUDIENCE":
                    sortbyStr = "audience";
                    break;
                case "SORTBY_CHANNEL":
                    sortbyStr = "channel";
                    break;
                case "SORTBY_ALPHA":
                    sortbyStr = "alpha";
                    break;
                case "SORTBY_NEARESTTIME":
                    sortbyStr = "nearesttime";
                    break;
                default:
                    sortbyStr = sortbyByValue;
                    break;
            }
        }
		matrixRequest.sortBy = sortbyStr;
		matrixRequest.offset = offset;
		matrixRequest.limit = 24;

		matrixRequest.category = category;
		matrixRequest.showAll = isAllFlipped;
		matrixRequest.filtered = !isAllFlipped;

		Date startDate = new Date(time);
		// In tonight mode a start outside the tonight slot is moved to the slot's start; without a
		// schedule or slot the computed time stands.
		if (isTonight) {
			TonightSchedule schedule = this.schedule;
			TimeSlot slot = null;
			if (schedule != null) {
				slot = schedule.getTonightSlot();
			}
			if ((slot != null) && !slot.isWithin(startDate)) {
				startDate = slot.startDate;
				Intrinsics.checkNotNullExpressionValue(startDate, "it.start");
			}
		}
		matrixRequest.startDate = startDate;

		// The end is derived from the unadjusted slot time: 270000 ms later, or the tonight slot's
		// end when tonight mode has one. Example: slot 3 gives start 540000 and end 810000.
		Date earlier = new Date(time);
		Date newTime;
		if (!(isTonight)) {
			newTime = new Date(earlier.getTime() + 270000L);
		} else {
			TonightSchedule schedule = this.schedule;
			TimeSlot slot = null;
			if (schedule != null) {
				slot = schedule.getTonightSlot();
			}
			if (slot != null) {
				newTime = slot.endDate;
				Intrinsics.checkNotNullExpressionValue(newTime, "tonight.end");
			} else {
				newTime = new Date(earlier.getTime() + 270000L);
			}
		}
		matrixRequest.endDate = newTime;

		UserSession2 session = this.session;
		String sessionId = session != null ? session.getSessionId() : null;

		matrixRequest.sessionId = sessionId;
		matrixRequest.tonight = isTonight;

		// The request is rebuilt through the full constructor from the fields set above, with the
		// session id null when no session exists.
		MatrixRequest request = new MatrixRequest(matrixRequest.sortBy, matrixRequest.offset, matrixRequest.limit, matrixRequest.category, matrixRequest.startDate, matrixRequest.endDate, sessionId, matrixRequest.showAll, matrixRequest.filtered, isTonight);

		MatrixData data = null;
		// Any exception from the fetch or the conversion leaves data null, so the caller gets an
		// ApiResponse with no data rather than an error.
		try {
			MatrixResponse response = AppContext.getApi().fetchMatrix(request);
			String id = "whatsOnMatrixData" + category + this.sortBy + pageStr;

			List itemList = EmptyList.a;
			List resultList = itemList;

			if ((response != null) && (itemList = response.items) != null) {
				ArrayList convertedList = new ArrayList(CollectionUtils.collectionSizeOrDefault((Iterable) itemList, 10));

				for (ContentItem2 item: (Iterable<ContentItem2>) itemList) {
					Intrinsics.checkNotNull(item);

					// indexOf returns the first equal element's position, so an item equal to an
					// earlier one gets that earlier index.
					convertedList.add(toMatrixItem(id, item, itemList.indexOf(item)));
				}

				resultList = convertedList;
			}

			// A non-empty result reports the response's totalHits; an empty or missing one reports
			// 0 hits, both with 24 per page.
			if (!(resultList.isEmpty())) {
				String id2 = "whatsOnMatrixData" + category + this.sortBy + pageStr;

				int totalHits = response != null ? response.totalHits : 0;
				int hitsPerPage = 24;
				Date loadTime = new Date();

				data = new MatrixData(id2, null, resultList, EmptyList.a, EmptyList.a, Integer.valueOf(totalHits), Integer.valueOf(hitsPerPage), loadTime);

			} else {
				data = new MatrixData(id, null, resultList, EmptyList.a, EmptyList.a, Integer.valueOf(0), Integer.valueOf(24), new Date());
			}
		} catch (Exception e) {
			// a failed load leaves data null
		}

		return new ApiResponse(null, data);
	}

	/**
	 * Turns one API content item into a cell ItemDetails carrying a single live-TV ItemDescriptor,
	 * the snapshot template, image and download data from item.info, and the given matrix id and
	 * index.
	 */
	public final ItemDetails toMatrixItem(String matrixId, ContentItem2 item, int index) {
		ContentInfo info = item.info;
		// When the item inherits extras members and they are non-empty, item.members is replaced
		// by a new list holding them, which changes the passed item.
		if (item.inheritExtrasMembers) {
			ItemExtras extras = item.getExtras();
			boolean playables = !((extras == null || (extras.members) == null) || ((Collection) extras.members).isEmpty());

			if (playables) {
				ArrayList merged = new ArrayList();
				ItemExtras extras2 = item.getExtras();
				if (extras2 != null) {
					List playables2 = extras2.members;
					if (playables2 != null) {
						merged.addAll((Collection) playables2);
					}
				}

				item.members = merged;
			}
		}

		ContentType contentType = ContentType.LTV;
		String itemId = item.id;
		Date startDate = item.startDate;
		Date endDate = item.endDate;
		Date availableFrom = item.availableFrom;
		Date availableUntil = item.availableUntil;

		// Episode start, end and members come only from EpisodeItem instances; other items leave
		// them null.
		EpisodeItem epItem = (Object) item instanceof EpisodeItem ? (EpisodeItem) (Object) item : null;
		Date epStart = epItem != null ? epItem.episodeStart : null;

		epItem = (Object) item instanceof EpisodeItem ? (EpisodeItem) (Object) item : null;
		Date epEnd = epItem != null ? epItem.episodeEnd : null;
		String eventTitle = item.eventTitle;
		Quality quality = item.hd ? Quality.HD : Quality.SD;

		epItem = (Object) item instanceof EpisodeItem ? (EpisodeItem) (Object) item : null;

		// Each of the three member lists keeps only CastMember entries; a null source stays null
		// rather than becoming empty.
		List cast = null;
		List itemCast = epItem != null ? epItem.episodeMembers : null;
		if (itemCast != null) {
			List filtered = new ArrayList();
			for (Object obj : (Iterable) itemCast) {
				if (obj instanceof CastMember) {
					filtered.add(obj);
				}
			}
			cast = filtered;
		}

		List filteredCast = item.members;
		List filteredCast2 = null;
		if (filteredCast != null) {
			List filtered_0 = new ArrayList();
			for (Object obj_0 : (Iterable) filteredCast) {
				if (obj_0 instanceof CastMember) {
					filtered_0.add(obj_0);
				}
			}
			filteredCast2 = filtered_0;
		}

		List itemCast2 = item.relatedMembers;
		List filtered_1 = null;
		if (itemCast2 != null) {
			List filtered_2 = new ArrayList();
			for (Object obj_1 : (Iterable) itemCast2) {
				if (obj_1 instanceof CastMember) {
					filtered_2.add(obj_1);
				}
			}
			filtered_1 = filtered_2;
		}

		ImageSet imageSet = item.images;
		String itemTitle = item.title;

		// Throws if the item has no id.
		Intrinsics.checkNotNullExpressionValue(itemId, "id");
		ItemDescriptor itemDescriptor = new ItemDescriptor(contentType, itemId, startDate, endDate, epStart, epEnd, null, null, false, availableFrom, availableUntil, eventTitle, quality, cast, filteredCast2, filtered_1, null, imageSet, itemTitle, -1073872448);

		ArrayList descriptorList = new ArrayList();
		descriptorList.add(itemDescriptor);

		LayoutType layoutType = LayoutType.CELL;
		RenderMode renderMode = RenderMode.SNAPSHOT;

		RenderSource renderSource2 = info != null ? info.renderSource : null;
		RenderTemplate template;
		if (renderSource2 != null) {
			template = renderSource2.getTemplate(renderMode);
		} else {
			template = null;
		}

		RenderTemplate renderTemplate = null;
		// Only a Snapshot template is kept; any other template, or a missing info or render
		// source, gives null.
		if (template instanceof Snapshot) {
			renderTemplate = template;
		}
		Snapshot snapshot = (Snapshot) renderTemplate;

		ImageRole imageRole = ImageRole.BACKGROUND;
		String posterUrl = info != null ? info.posterUrl : null;
		String imageUrl = info != null ? info.imageUrl : null;
		Integer segueIndex = info != null ? info.segueIndex : null;

		Boolean isDownloadable = info != null ? info.downloadable : null;
		// A missing downloadable flag counts as false.
		boolean isDownloadableValue = false;
		if (isDownloadable != null) {
			isDownloadableValue = isDownloadable.booleanValue();
		}

		List tags = info != null ? info.tags : null;
		String contentCode = info != null ? info.code : null;
		String contentUrl = info != null ? info.url : null;
		Integer movable = null;

		String imageWidthStr = info != null ? info.imageWidth : null;
		// Width and height strings are parsed with parseIntOrNull and stay null when absent.
		if (imageWidthStr != null) {
			movable = StringParser.parseIntOrNull(imageWidthStr);
		}

		String imageHeightStr = info != null ? info.imageHeight : null;
		Integer imageHeight = null;
		if (imageHeightStr != null) {
			imageHeight = StringParser.parseIntOrNull(imageHeightStr);
		}

		// Live items get a SERVICE row titled with the event title, others a CONTENT row.
		Row row = new Row(item.isLive() ? RowType.SERVICE : RowType.CONTENT, null, null, item.eventTitle, null, null, 4062);
		List rows = ResponseUtils.singletonListOf(new Row(RowType.CONTENT, null, null, null, null, null, 4094));

		return new ItemDetails(layoutType, index, snapshot, imageRole, renderMode, posterUrl, null, null, null, imageUrl, segueIndex, isDownloadableValue, null, null, null, tags, null, null, null, null, row, rows, contentCode, descriptorList, null, movable, imageHeight, contentUrl, null, this.tonightEnabled, null, null, 0, null, null, null, matrixId, null, "whatsOnPage", "whatsOnPage", -804294208, 15);
	}
}
