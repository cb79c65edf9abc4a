package tv.mirada.iris.android.androidcomponents.recording;

import tv.mirada.iris.android.androidinterface.model.Category;

public interface OnRecordingsFilterBarListener {
	/**
	 * Current filter bar selection: by default all recordings of all types, newest first, with no
	 * category.
	 */
	class FilterStatus {
		public SortType sortType;
		public FilterType filterType;
		public Category category;
		public Category subCategory;
		public RecType recType;

		public FilterStatus() {
			filterType = FilterType.All;
			category = null;
			subCategory = null;
			sortType = SortType.Newest;
			recType = RecType.All;
		}

		/**
		 * Returns the parent of the currently selected category, or the category itself if it has no parent
		 * @return parent of the currently selected category, or the category itself
		 */
		public final Category getRootCategory() {
			if (category != null && category.parent != null)
				return category.parent;
			return category;
		}

		/**
		 * Non-null only when the selected category is itself a child; for a top-level selection,
		 * getRootCategory returns the category and this returns null.
		 */
		public final Category getChildCategory() {
			if (category != null && category.parent != null)
				return category;
			return null;
		}
	}

	enum FilterType {
		All,
		NotWatched,
		DeletedSoon
	}

	enum RecType {
		All,
		Event,
		Manual
	}

	enum SortType {
		Alpha,
		Newest
	}

	void onFilterChanged();

}
