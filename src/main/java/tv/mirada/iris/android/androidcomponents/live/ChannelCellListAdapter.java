/*
 * Feeds a RecyclerView of live TV channel rows, one per id in channelIds, each showing the channel
 * number and logo plus the current EPG event's title, times, progress and recording icon.
 * onBindViewHolder looks up the current event from epgTask and the selection state, stores them on
 * the CellViewHolder and calls bind. bind reads the channel from the global channel list and asks
 * parentalControl whether the channel and event are blocked. The holder remembers the event and
 * blocking state it last drew and rebuilds text, times and dimming only when either changes. Logo,
 * selection styling, recording icon and progress update on every bind.
 */
package tv.mirada.iris.android.androidcomponents.live;

import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.common.ChannelCell;
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.FakeEvent;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.shared.util.TimeUtil;
import tv.mirada.iris.domain.live.GetLiveTvEpgTask;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;
import tv.mirada.iris.uiframework.view.IrisProgressBar;

public class ChannelCellListAdapter
        extends RecyclerView.Adapter

{
    /**
     * Callbacks for the host; onEventClicked comes from a row's info button, and only when that
     * row's event and actionsListener are both non-null.
     */
    public static interface CellLiveTvChannelActionsListener
    {
        void onEventClicked(final Event event);

        void onChannelEventChanged(String channelId, Event currentEvent);
    }
    /**
     * The selected channel.
     */
    public String                          selectedChannelId;
    /**
     * Decides for each row whether the channel and its current event are blocked; a blocked row
     * has its seek area, event title and info button dimmed to 25% opacity.
     */
    public final ParentalControl           parentalControl;

    public long                            lastClickMillis = 0;
    public final long                      clickIntervalMillis = 2000;
    /**
     * The channel Ids list.
     */
    public List channelIds = new ArrayList<>();

    public ChannelCellListAdapter(final ParentalControl parentalControl)
    {
        this.parentalControl = parentalControl;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Every row is its own view type, so RecyclerView reuses a holder only for the position it
        // was created for, and the change checks in bind compare against that same row's earlier
        // state; onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public final int getItemCount()
    {
        return channelIds.size();
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is the position, so a row's id changes when channels are inserted or removed
        // before it.
        return position;
    }

    /**
     * Null means info-button clicks do nothing.
     */
    public CellLiveTvChannelActionsListener actionsListener;

    /**
     * While null, every row binds with no event: times and progress are hidden and the title falls
     * back to the not-available string.
     */
    public GetLiveTvEpgTask epgTask = null;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder item, final int position)
    {
        if (item instanceof CellViewHolder)
        {
            // Rows are keyed only by channel id; the event and the selection are looked up fresh
            // on each bind.
            final String channelId = (String) channelIds.get(position);
            final Event currentEvent = epgTask != null? epgTask.getCurrentEvent(channelId): null;
            final boolean isChannelSelected = selectedChannelId != null && selectedChannelId.equals(channelId);

            CellViewHolder holder = (CellViewHolder)item;
            // The bind fields must be set before bind(), which reads them to find the channel and
            // to apply selection styling.
            holder.channelCell.setPos(position);
            holder.bindChannelId = channelId;
            holder.bindIsChannelSelected = isChannelSelected;
            holder.bind(currentEvent);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_tv_channel_list_element, parent, false);

        return new CellViewHolder(view);
    }

    public class CellViewHolder
            extends RecyclerView.ViewHolder
    {
        public static final int cellType = 0;
        /**
         * Blocking state from the last redraw, compared with the new result to decide whether the
         * row must be redrawn.
         */
        public boolean                           parentalBlocked;
        public View bottomSeparator;
        public View topSeparator;
        public View                              seekLayout;
        public TextView                          eventNameView;
        public TextView                          eventStartView;
        public TextView                          eventEndView;
        public ImageView                         channelIconView;
        public TextView                          channelNumberView;
        public IrisProgressBar progressBar;
        public ImageView                         infoButton;
        public ChannelCell channelCell;

        /**
         * Set by onBindViewHolder just before each bind call.
         */
        String bindChannelId;
        boolean bindIsChannelSelected;
        /**
         * Event last drawn; it is compared by reference, so a new Event object for the same
         * programme still triggers a redraw.
         */
        public Event currentEvent;

        public CellViewHolder(View view)
        {
            super(view);
            topSeparator = view.findViewById(R.id.live_tv_phone_channel_list_element_top_separator);
            bottomSeparator = view.findViewById(R.id.live_tv_phone_channel_list_element_bottom_separator);

            seekLayout = view.findViewById(R.id.live_tv_channel_list_element_channel_info_container_event_seek_layout);
            eventNameView = view.findViewById(R.id.live_tv_channel_list_element_channel_info_container_event_name);
            eventStartView = view.findViewById(R.id.live_tv_channel_list_element_channel_info_container_event_start);
            eventEndView = view.findViewById(R.id.live_tv_channel_list_element_channel_info_container_event_end);
            channelIconView = view.findViewById(R.id.live_tv_channel_list_element_channel_icon);
            channelNumberView = view.findViewById(R.id.live_tv_channel_list_element_channel_number);
            progressBar = view.findViewById(R.id.live_tv_channel_list_element_channel_info_container_event_progress);
            infoButton = view.findViewById(R.id.live_tv_phone_channel_list_element_channel_info_info_button);


            channelCell = view.findViewById(R.id.channel_cell);
            // The holder is an inner class, so it can hand the owning adapter to the cell here and
            // read the adapter's parentalControl and actionsListener.
            channelCell.setChannelCellListener(ChannelCellListAdapter.this);
        }

        /**
         * Calls bind() first for the channel number, logo and selection styling, then checks
         * parental blocking, redraws the event part only on a change, and always refreshes the
         * recording icon and progress.
         */
        public void bind(Event currentEvent)
        {
            bind();

            Channel currentChannel = AndroidIrisInterface.getChannelService()
                    .getCurrentGlobalChannelList().findChannel(bindChannelId);
            // Blocking is checked again on every bind, so a changed parental result redraws the
            // row even when the event is the same.
            boolean channelBlocked = ChannelCellListAdapter.this.parentalControl.
                    checkAssets(currentChannel, currentEvent).getBlocking();

            // Example: the same Event object with the row still unblocked skips this block and
            // leaves title, times and dimming as drawn; the icon and progress below still update.
            if (currentEvent != this.currentEvent || channelBlocked != parentalBlocked) // Refresh
            {
                this.currentEvent = currentEvent;

                Content content = this.currentEvent != null? this.currentEvent.content: null;
                parentalBlocked = channelBlocked;

                float decorationsAlpha = channelBlocked? 0.25f: 1f;
                seekLayout.setAlpha(decorationsAlpha);
                eventNameView.setAlpha(decorationsAlpha);
                infoButton.setAlpha(decorationsAlpha);

                String contentDisplayName = content != null? CoreDeliveryHelper.getDisplayTitle(content, itemView.getContext()): null;

                // Null content and an empty display title both fall back to the not-available
                // string.
                if (TextUtils.isEmpty(contentDisplayName))
                    contentDisplayName = itemView.getContext().getResources().getString(R.string.live_tv_phone_channel_list_element_event_not_available);

                // A FakeEvent is shown like no event: a title still appears, but times and
                // progress are hidden.
                if (currentEvent == null || currentEvent instanceof FakeEvent)
                {
                    progressBar.setVisibility(View.GONE);
                    eventStartView.setVisibility(View.GONE);
                    eventEndView.setVisibility(View.GONE);
                }
                else
                {
                    progressBar.setVisibility(View.VISIBLE);
                    eventStartView.setVisibility(View.VISIBLE);
                    eventStartView.setText(TimeUtil.formatDate(currentEvent.start));
                    eventEndView.setVisibility(View.VISIBLE);
                    eventEndView.setText(TimeUtil.formatDate(currentEvent.end));
                }

                eventNameView.setText(contentDisplayName);
                // The lambda captures this bind's event parameter and is replaced only on the next
                // redraw.
                infoButton.setOnClickListener(v -> {
                    if (currentEvent != null && actionsListener != null) actionsListener.onEventClicked(currentEvent);
                });
            }

            // The recording icon is worked out on every bind, not only on a redraw, so a change of
            // recording status shows without a new event.
            if (currentEvent != null)
            {
                RecordingEntity recording = null;

                DeviceRepository deviceRepository = (DeviceRepository)
                        AndroidIrisInterface.deviceService;
                Device device = deviceRepository.getPvr();

                List<RecordingEntity> entities = new ArrayList<>();

                // With no PVR device the list stays empty and the icon comes from the event alone.
                if (device != null)
                {
                    RecordingRepository recordingRepository = (RecordingRepository)
                            AndroidIrisInterface.recordingService;
                    entities = recordingRepository.findRecordingsByIds(
                            currentEvent.deliveryId,
                            device.deviceId);
                }

                // When several recordings match the delivery id and device, only the first is
                // used.
                if (!entities.isEmpty()) recording = entities.get(0);

                Integer resourceId = null;

                if (recording != null)
                {
                    // A found recording's icon always uses the RECORDED style and the EPISODE
                    // type, whatever the event's content type is.
                    resourceId = RecordingHelper.getStatusIcon(
                            recording,
                            RecordingHelper.IconStyle.RECORDED,
                            Content.Type.EPISODE);
                }
                else
                {
                    resourceId = RecordingHelper.getRecordingIcon(currentEvent, currentEvent.content);
                }

                if (resourceId != null)
                {
                    eventNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
                    // Index 2 is the right-hand drawable just set; an animated icon does not play
                    // until start() is called.
                    final Drawable drawable = eventNameView.getCompoundDrawables()[2];
                    if (drawable instanceof Animatable)
                        ((Animatable)drawable).start();
                }
                else
                {
                    // Clears any icon left from an earlier bind of this row.
                    eventNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            else
            {
                eventNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (currentEvent != null)
            {
                // The bar gets the event's getDuration() value and is written only when that
                // differs from its current progress.
                int progress = currentEvent.getDuration();

                if (progress != progressBar.getProgress())
                {
                    progressBar.setProgress(progress);
                }
            }
        }

        /**
         * Sets the channel number, logo and selection styling. eventNameView's selected flag
         * records the styling last applied, so the selected or normal sizes are written only when
         * the state flips; a row that has never been selected keeps the layout's own sizes and
         * hidden separators.
         */
        private void bind()
        {
            Channel channel = AndroidIrisInterface.getChannelService()
                    .getCurrentGlobalChannelList().findChannel(bindChannelId);

            // An id missing from the global channel list leaves the earlier number and logo in
            // place.
            if (channel != null)
            {
                channelNumberView.setText(channel.getFormattedNumber());

                URLImageLocator urlImageLocator = channel.imageLinkByType.getLogo();

                CoilRequestManager requestManager = ImageDownloader.createRequestManager(itemView.getContext());
                requestManager.setLocator(urlImageLocator);
                // The generic channel icon serves as both placeholder and fallback for the logo
                // request.
                requestManager.setPlaceholderResId(R.drawable.icon_generic_channel);
                requestManager.setFallbackResId(R.drawable.icon_generic_channel);
                requestManager.display(channelIconView);
            }

            if (bindIsChannelSelected && !eventNameView.isSelected())
            {
                eventNameView.setTextColor(itemView.getContext().getResources().getColor(R.color.live_tv_channel_list_selected_text_color));
                eventNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.live_tv_channel_list_selected_title_text_size));
                setViewSize(channelIconView, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.live_tv_channel_selected_icon_size));
                setViewHeight(channelCell, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.live_tv_channel_list_selected_row_height));
                topSeparator.setVisibility(View.VISIBLE);
                bottomSeparator.setVisibility(View.VISIBLE);
            }
            else if (!bindIsChannelSelected && eventNameView.isSelected())
            {
                eventNameView.setTextColor(itemView.getContext().getResources().getColor(R.color.live_tv_channel_list_text_color));
                eventNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.live_tv_channel_list_title_text_size));
                setViewSize(channelIconView, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.live_tv_channel_icon_size));
                setViewHeight(channelCell, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.live_tv_channel_list_row_height));
                topSeparator.setVisibility(View.GONE);
                bottomSeparator.setVisibility(View.GONE);
            }
            eventNameView.setSelected(bindIsChannelSelected);
        }

        /**
         * Layout params are written only on a real change, because setLayoutParams requests a new
         * layout pass.
         */
        private void setViewSize(View view, int size)
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params.width != size || params.height != size)
            {
                params.width = size;
                params.height = size;
                view.setLayoutParams(params);
            }
        }

        /**
         * Like setViewSize, but only the height is set and the width stays as it is.
         */
        private void setViewHeight(View view, int height)
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params.height != height)
            {
                params.height = height;
                view.setLayoutParams(params);
            }
        }


    }

    /**
     * Moves the selection and rebinds only the two affected rows; channelId must not be null,
     * since equals is called on it. indexOf returns -1 for an id not in the list, and that row is
     * skipped. Example: with ids [a, b, c] and a selected, selecting c notifies positions 2 and 0;
     * the first selection, when the old id is null, notifies only the new row.
     */
    public final void setSelectedChannel(String channelId)
    {
        if (channelId.equals(selectedChannelId)) return;

        int selectedChannelPos = channelIds.indexOf(selectedChannelId);
        int newSelectedChannelPos = channelIds.indexOf(channelId);
        // Updated before notifying, so both rebinds see the new selection.
        selectedChannelId = channelId;
        if (newSelectedChannelPos >= 0)
        {
            notifyItemChanged(newSelectedChannelPos);
        }
        if (selectedChannelPos >= 0)
        {
            notifyItemChanged(selectedChannelPos);
        }
    }
}
