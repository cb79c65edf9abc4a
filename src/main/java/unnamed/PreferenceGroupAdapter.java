/*
 * A RecyclerView adapter that presents a PreferenceScreen tree as a flat list. updateList flattens
 * the tree into preferences, registering each preference's layout in viewTypes. It then builds
 * visiblePreferences with createVisibleList, which keeps only preferences whose w flag is set. For
 * a group whose T is not Integer.MAX_VALUE, it moves entries past T behind an ExpandPreference
 * appended at the end. View types are indices into viewTypes: onCreateViewHolder inflates by that
 * index, and onBindViewHolder restores the background and title colours before passing the holder
 * to the preference. The constructor runs updateList, so the lists are filled before the first
 * bind.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class PreferenceGroupAdapter extends RecyclerView.Adapter {

	public final SyncRunnable syncRunnable = new SyncRunnable(this, 15);
	public final PreferenceGroup preferenceManager;
	public final Handler handler;
	public ArrayList preferences;
	public ArrayList visiblePreferences;
	public final ArrayList viewTypes;


	public PreferenceGroupAdapter(PreferenceScreen screen) {
		this.preferenceManager = screen;
		this.handler = new Handler(Looper.getMainLooper());
		screen.G = this;
		this.preferences = new ArrayList();
		this.visiblePreferences = new ArrayList();
		this.viewTypes = new ArrayList();
		// Stable ids follow the screen's V flag; with them off, getItemId returns -1.
		this.setHasStableIds(screen.V);
		this.updateList();
	}

	/**
	 * Integer.MAX_VALUE in T disables collapsing; any other value makes the group collapse entries
	 * once that many have been counted.
	 */
	public static boolean isExpandable(PreferenceGroup group) {
		if (group.T != Integer.MAX_VALUE) {
			return true;
		} else {
			return false;
		}
	}

	public final ArrayList createVisibleList(PreferenceGroup group) {
		ArrayList visible = new ArrayList();
		ArrayList collapsed = new ArrayList();
		int shownCount = 0;
		int index = 0;

		for (int count = group.getPreferenceCount(); index < count; ++index) {
			Preference preference = group.getPreference(index);
			if (preference.w) {
				// Worked example: with T 2 and three visible leaves, the first two are shown at
				// counts 0 and 1, the third is collapsed at count 2, and the final count of 3 adds
				// the expand entry.
				if (isExpandable(group) && shownCount >= group.T) {
					collapsed.add(preference);
				} else {
					visible.add(preference);
				}

				// Nested groups other than PreferenceScreen are inlined: their visible entries
				// follow them and count toward this group's limit, while the group entry itself is
				// not counted. A nested PreferenceScreen is listed but neither expanded nor
				// counted.
				if (preference instanceof PreferenceGroup) {
					PreferenceGroup nested = (PreferenceGroup) preference;
					if (!(nested instanceof PreferenceScreen)) {
						// Only one level of collapsing is allowed, so a limited group inside a
						// limited group throws.
						if (isExpandable(group) && isExpandable(nested)) {
							throw new IllegalStateException(
									"Nesting an expandable group inside of another expandable group is not supported!");
						}

						Iterator iterator = this.createVisibleList(nested).iterator();

						while (iterator.hasNext()) {
							Preference child = (Preference) iterator.next();
							boolean expandable = isExpandable(group);
							if (expandable && shownCount >= group.T) {
								collapsed.add(child);
							} else {
								visible.add(child);
							}

							++shownCount;
						}
					}
				} else {
					++shownCount;
				}
			}
		}

		// Strictly greater: with T 2 and exactly two counted entries nothing was collapsed, so no
		// expand entry is added.
		if (isExpandable(group) && shownCount > group.T) {
			Preference expandButton = new ExpandPreference(group.a, collapsed, group.d);
			expandButton.f = new io.sentry.y2(this, group, 18, 0);
			visible.add(expandButton);
		}

		return visible;
	}

	/**
	 * Flattens the whole tree depth-first into list, including entries that createVisibleList
	 * later hides. Each group's P is sorted under the group's lock before its children are read,
	 * and each distinct PreferenceLayout is registered once in viewTypes.
	 */
	public final void flattenPreferences(PreferenceGroup group, ArrayList list) {
		synchronized (group) {
			Collections.sort(group.P);
		}

		int index = 0;

		for (int count = group.getPreferenceCount(); index < count; ++index) {
			Preference preference = group.getPreference(index);
			list.add(preference);
			PreferenceLayout layout = new PreferenceLayout(preference);
			if (!this.viewTypes.contains(layout)) {
				this.viewTypes.add(layout);
			}

			if (preference instanceof PreferenceGroup) {
				PreferenceGroup nested = (PreferenceGroup) preference;
				if (!(nested instanceof PreferenceScreen)) {
					this.flattenPreferences(nested, list);
				}
			}

			// G is assigned after any recursion, so a nested group's children are linked before
			// the group itself.
			preference.G = this;
		}
	}

	public final Preference getItem(int position) {
		// Positions outside the visible list give null.
		if (position >= 0 && position < this.getItemCount()) {
			return (Preference) this.visiblePreferences.get(position);
		}
		return null;
	}

	@Override
	public final int getItemCount() {
		return this.visiblePreferences.size();
	}

	@Override
	public final long getItemId(int position) {
		if (!this.hasStableIds()) {
			return -1L;
		}
		return this.getItem(position).getId();
	}

	@Override
	public final int getItemViewType(int position) {
		Preference preference = this.getItem(position);
		PreferenceLayout layout = new PreferenceLayout(preference);
		// Layouts not met during flattening are registered here with the next index; the expand
		// entry is one case, since it exists only in visiblePreferences.
		int viewType = this.viewTypes.indexOf(layout);
		if (viewType != -1) {
			return viewType;
		} else {
			viewType = this.viewTypes.size();
			this.viewTypes.add(layout);
			return viewType;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		PreferenceHolder holder = (PreferenceHolder) viewHolder;
		Preference preference = this.getItem(position);
		Drawable currentBackground = holder.itemView.getBackground();
		Drawable background = holder.background;
		// The holder's saved background is reapplied only when the view currently shows a
		// different one.
		if (currentBackground != background) {
			View itemView = holder.itemView;
			WeakHashMap viewMap = ViewCompatState.propertyMap;
			ViewBackgrounds.setBackground(itemView, background);
		}

		TextView title = (TextView) holder.findView(android.R.id.title);
		if (title != null) {
			ColorStateList colors = holder.titleColors;
			// The title's colours are reset to the holder's saved ones only when they differ.
			if (colors != null && !title.getTextColors().equals(colors)) {
				title.setTextColor(colors);
			}
		}

		preference.p(holder);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is an index into viewTypes, as handed out by getItemViewType.
		PreferenceLayout layout = (PreferenceLayout) this.viewTypes.get(viewType);
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		TypedArray array = parent.getContext().obtainStyledAttributes(null, StyleableAttrs.BACKGROUND_STYLE);
		Drawable background = array.getDrawable(0);
		// Falls back to the platform list selector when the styled attribute yields no drawable,
		// and the TypedArray is recycled once it has been read.
		if (background == null) {
			background = UiUtils.getDrawable(parent.getContext(), android.R.drawable.list_selector_background);
		}

		array.recycle();
		View view = inflater.inflate(layout.layoutResId, parent, false);
		// The default background is applied only to views whose layout sets none.
		if (view.getBackground() == null) {
			WeakHashMap viewMap = ViewCompatState.propertyMap;
			ViewBackgrounds.setBackground(view, background);
		}

		ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
		if (widgetFrame != null) {
			int widgetLayout = layout.widgetLayoutResId;
			// With no widget layout (id 0), the frame is hidden with View.GONE instead of being
			// filled.
			if (widgetLayout != 0) {
				inflater.inflate(widgetLayout, widgetFrame);
			} else {
				widgetFrame.setVisibility(8);
			}
		}

		return new PreferenceHolder(view);
	}

	public final void updateList() {
		Iterator iterator = this.preferences.iterator();

		// Clears G on each previously flattened preference before the tree is flattened again, so
		// preferences dropped from the tree no longer reference this adapter.
		while (iterator.hasNext()) {
			((Preference) iterator.next()).G = null;
		}

		int size = this.preferences.size();
		// The new list is presized to the previous count.
		ArrayList list = this.preferences = new ArrayList(size);
		PreferenceGroup group = this.preferenceManager;
		this.flattenPreferences(group, list);
		this.visiblePreferences = this.createVisibleList(group);
		// Triggers a full refresh; no per-item changes are computed.
		this.notifyDataSetChanged();
		iterator = this.preferences.iterator();

		while (iterator.hasNext()) {
			Preference preference = (Preference) iterator.next();
			preference.getClass();
		}
	}
}
