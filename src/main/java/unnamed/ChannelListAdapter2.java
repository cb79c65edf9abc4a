/*
 * Binds a RecyclerView of channel ids to rows that show the channel's logo and name and the
 * current program's title, times, progress and status icon. Rows whose channel and program fail
 * the parental control check are dimmed. channels gives the order and selectedId marks one
 * highlighted row, which setSelectedChannel redraws together with the row it replaces.
 * onBindViewHolder finds channels in the app's channel repository and programs through the
 * optional programProvider. It uses the title's selected flag and the holder's bound program and
 * blocked fields as caches, so rows are restyled or rebound only when something changed.
 */
package unnamed;

import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.Event;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parental control whose check result's blocked flag decides whether a row is drawn dimmed.
     */
    public final ParentalControl channelSource;
    /**
     * Optional; while null no program is looked up, so every row shows the "not available" title
     * with no times, progress or icon.
     */
    public EventLoader programProvider = null;
    /**
     * Channel id of the highlighted row; null means no row is highlighted.
     */
    public String selectedId;
    /**
     * Channel ids in display order; positions and getItemCount come from this list.
     */
    public List channels = new ArrayList();
    public ResultCallback listener;
    public long lastClickTime = 0;
    public final long timeoutMillis = 2000;


    public ChannelListAdapter2(ParentalControl source) {
        this.channelSource = source;
    }

    /**
     * Throws NullPointerException for a null channelId, since equals is called on it; selecting
     * the current id again does nothing.
     */
    public final void setSelectedChannel(String channelId) {
        if (!channelId.equals(selectedId)) {
            // Both indexes are found before selectedId changes, so the old row can still be
            // located. Example: channels [a, b, c] with a selected, then selecting c rebinds rows
            // 2 and 0; ids not in the list (index -1) are skipped.
            final int previousSelPos = channels.indexOf(selectedId);
            final int newSelPos = channels.indexOf(channelId);
            selectedId = channelId;
            if (newSelPos >= 0) {
                notifyItemChanged(newSelPos);
            }
            if (previousSelPos >= 0) {
                notifyItemChanged(previousSelPos);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tv_channel_list_element, parent, false);
        return new ChannelViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ChannelViewHolder) {
            String channelId = (String) this.channels.get(position);
            Recording recording = null;
            Event program = null;
            if (this.programProvider != null) {
                program = this.programProvider.getProgram(channelId);
            }

            boolean selected = false;
            if (this.selectedId != null && this.selectedId.equals(channelId)) {
                selected = true;
            }

            ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
            viewHolder.row.setPos(position);
            // When the repository has no such channel, the name and logo stay as they were last
            // bound to this holder.
            Channel channel = AppContext.getContext().getChannelRepository().findChannel(channelId);
            if (channel != null) {
                viewHolder.channelName.setText(channel.getDisplayName());
                ImageSource image = channel.logo.image;
                ImageRequest request = ImageLoader.with(viewHolder.itemView.getContext());
                request.source = image;
                // The generic channel icon shows while the logo loads and replaces it if loading
                // fails.
                request.placeholder = R.drawable.icon_generic_channel;
                request.error = R.drawable.icon_generic_channel;
                request.into(viewHolder.channelLogo);
            }

            // The title's selected flag records which style was last applied, so a row is restyled
            // only when its selection actually changes; a row already in the right state skips
            // this block.
            if (selected && !viewHolder.eventTitle.isSelected()) {
                viewHolder.eventTitle.setTextColor(viewHolder.itemView.getContext().getResources()
                        .getColor(R.color.live_tv_channel_list_selected_text_color));
                // getDimension returns pixels, hence the size is set in COMPLEX_UNIT_PX.
                viewHolder.eventTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        viewHolder.itemView.getContext().getResources()
                                .getDimension(R.dimen.live_tv_channel_list_selected_title_text_size));
                View logo = viewHolder.channelLogo;
                int iconSize = viewHolder.itemView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.live_tv_channel_selected_icon_size);
                ViewGroup.LayoutParams logoParams = logo.getLayoutParams();
                // Layout params are reassigned only when a size differs, which avoids needless
                // layout requests on rebinds.
                if (logoParams.width != iconSize || logoParams.height != iconSize) {
                    logoParams.width = iconSize;
                    logoParams.height = iconSize;
                    logo.setLayoutParams(logoParams);
                }
                View row = viewHolder.row;
                int rowHeight = viewHolder.itemView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.live_tv_channel_list_selected_row_height);
                ViewGroup.LayoutParams rowParams = row.getLayoutParams();
                if (rowParams.height != rowHeight) {
                    rowParams.height = rowHeight;
                    row.setLayoutParams(rowParams);
                }
                viewHolder.selectionMarker.setVisibility(View.VISIBLE);
                viewHolder.selectionOverlay.setVisibility(View.VISIBLE);
            } else if (!selected && viewHolder.eventTitle.isSelected()) {
                viewHolder.eventTitle.setTextColor(viewHolder.itemView.getContext().getResources()
                        .getColor(R.color.live_tv_channel_list_text_color));
                viewHolder.eventTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        viewHolder.itemView.getContext().getResources()
                                .getDimension(R.dimen.live_tv_channel_list_title_text_size));
                View logo = viewHolder.channelLogo;
                int iconSize = viewHolder.itemView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.live_tv_channel_icon_size);
                ViewGroup.LayoutParams logoParams = logo.getLayoutParams();
                if (logoParams.width != iconSize || logoParams.height != iconSize) {
                    logoParams.width = iconSize;
                    logoParams.height = iconSize;
                    logo.setLayoutParams(logoParams);
                }
                View row = viewHolder.row;
                int rowHeight = viewHolder.itemView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.live_tv_channel_list_row_height);
                ViewGroup.LayoutParams rowParams = row.getLayoutParams();
                if (rowParams.height != rowHeight) {
                    rowParams.height = rowHeight;
                    row.setLayoutParams(rowParams);
                }
                viewHolder.selectionMarker.setVisibility(View.GONE);
                viewHolder.selectionOverlay.setVisibility(View.GONE);
            }
            // Stored after styling so the next bind compares against the style now applied.
            viewHolder.eventTitle.setSelected(selected);

            Channel checkedChannel = AppContext.getContext().getChannelRepository().findChannel(channelId);
            // The check runs on every bind; the program and blocked state are compared by
            // reference and by value against what this holder last showed, so the event views
            // below are rewritten only when either changed.
            boolean blocked = viewHolder.adapter.channelSource.check(checkedChannel, program).blocked;
            // Only rebind the event part when the program or its blocked state changed
            if (program != viewHolder.boundProgram || blocked != viewHolder.boundBlocked) {
                viewHolder.boundProgram = program;
                viewHolder.boundBlocked = blocked;
                EventInfo event = null;
                if (program != null) {
                    event = program.event;
                }
                // Blocked rows draw their channel info, title and click area at 25% opacity.
                float alpha = blocked ? 0.25F : 1.0F;
                viewHolder.channelInfo.setAlpha(alpha);
                viewHolder.eventTitle.setAlpha(alpha);
                viewHolder.clickArea.setAlpha(alpha);
                String title = null;
                if (event != null) {
                    title = Checks.getEventTitle(event, viewHolder.itemView.getContext());
                }
                // A null or empty title, including when there is no program, falls back to the
                // "not available" string.
                if (TextUtils.isEmpty(title)) {
                    title = viewHolder.itemView.getContext().getResources()
                            .getString(R.string.live_tv_phone_channel_list_element_event_not_available);
                }
                // Placeholder programs hide the times and progress bar just like a missing
                // program.
                if (program != null && !(program instanceof PlaceholderProgram)) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.startTime.setVisibility(View.VISIBLE);
                    viewHolder.startTime.setText(TimeFormat.formatTime(program.startTime));
                    viewHolder.endTime.setVisibility(View.VISIBLE);
                    viewHolder.endTime.setText(TimeFormat.formatTime(program.endTime));
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.startTime.setVisibility(View.GONE);
                    viewHolder.endTime.setVisibility(View.GONE);
                }
                viewHolder.eventTitle.setText(title);
                // The click listener is replaced only when this event part is rebound, so it keeps
                // the selected value from that bind.
                viewHolder.clickArea.setOnClickListener(new EventClickListener(viewHolder, program, selected));
            }

            // Recordings are only searched with an active profile; without one, or with no match,
            // the program's own icon is used, and only the first recording found counts.
            if (program != null) {
                Profile profile = ((SessionManager) AppContext.sessionProvider).getActiveProfile();
                List recordings = new ArrayList();
                if (profile != null) {
                    recordings = ((RecordingStore) AppContext.recordingProvider).findRecordings(program.id, profile.id);
                }
                if (!recordings.isEmpty()) {
                    recording = (Recording) recordings.get(0);
                }
                Integer icon;
                if (recording != null) {
                    icon = ProductMapper.getRecordingIcon(recording, 2, ContentType.EPISODE);
                } else {
                    icon = ProductMapper.getProgramIcon(program, program.event);
                }
                if (icon != null) {
                    // The icon goes in the end slot, which is index 2 of getCompoundDrawables;
                    // animated drawables are started so they play.
                    viewHolder.eventTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon.intValue(), 0);
                    Drawable drawable = viewHolder.eventTitle.getCompoundDrawables()[2];
                    if (drawable instanceof Animatable) {
                        ((Animatable) drawable).start();
                    }
                } else {
                    viewHolder.eventTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            if (program != null) {
                int progress = program.getProgress();
                // Progress is written only when it differs from what the bar already shows.
                if (progress != viewHolder.progressBar.getProgress()) {
                    viewHolder.progressBar.setProgress(progress);
                }
            }
        }
    }

    // Positions double as item ids and view types
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Because each position is its own view type, a holder is only recycled for the same
        // position, which keeps the per-holder caches above comparing like with like.
        return position;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
