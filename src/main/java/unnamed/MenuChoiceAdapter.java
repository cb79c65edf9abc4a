/*
 * RecyclerView adapter for two kinds of list, chosen by the constructor: menu cells with stable
 * ids from each MenuItemModel, or recording choices that pair an Event with an optional
 * ContentItem4. viewType is fixed at construction and picks the branch in every override. The two
 * Object fields hold different things for each kind, and binding casts them, so each branch relies
 * on the constructor having filled them its way. Menu cells are sized to the given Size both when
 * created and when bound.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.presenters.model.MenuItemModel;
import tv.mirada.iris.android.androidinterface.model.Event;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import tv.mirada.iris.uiframework.components.MiradaCardView;

public final class MenuChoiceAdapter extends RecyclerView.Adapter {
    // 0: menu cells, 1: recording choices
    public final int viewType;
    /**
     * A Size for menu cells, or a RecordingChoiceCallback for recording choices.
     */
    public final Object sizeOrContext;
    /**
     * A PlayerCompletionHandler for menu cells, or a SimpleDateFormat for recording choices; only
     * the recording branch reads it.
     */
    public final Object dateFormat;
    /**
     * MenuItemModel entries for menu cells, or Pair2 entries of Event and ContentItem4 for
     * recording choices.
     */
    public List items;

    public MenuChoiceAdapter(Size size, PlayerCompletionHandler callback) {
        super();
        this.viewType = 0;
        this.sizeOrContext = size;
        this.dateFormat = callback;
        this.items = ok2.a;
        // Stable ids let RecyclerView match item views by id across notifyDataSetChanged, and
        // getItemId supplies MenuItemModel.id for them. The recording constructor does not turn
        // this on.
        this.setHasStableIds(true);
    }

    public MenuChoiceAdapter(List items, RecordingChoiceCallback callback) {
        super();
        this.viewType = 1;
        this.items = items;
        this.sizeOrContext = callback;
        // The pattern gives day, short month name and 24-hour time, using the device's default
        // locale.
        this.dateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
    }

    /**
     * Layout params are written only when the width or height differs, which avoids a needless
     * setLayoutParams and the relayout it requests.
     */
    public static void setViewSize(View view, Size size) {
        if (view.getLayoutParams().width != size.getWidth() || view.getLayoutParams().height != size.getHeight()) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = size.getWidth();
            layoutParams.height = size.getHeight();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces the whole list by reference and redraws every item; the list must hold
     * MenuItemModel entries, because binding and ids cast to that type.
     */
    public final void setMenuItems(List list) {
        Intrinsics.checkNotNullParameter(list, "menuItems");
        this.items = list;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Both kinds count the same items list.
        switch (this.viewType) {
            case 1: 
                return this.items.size();
        }
        return this.items.size();
    }

    @Override
    public final long getItemId(int n) {
        switch (this.viewType) {
            case 1: {
                return super.getItemId(n);
            }
        }
        return ((MenuItemModel) this.items.get(n)).id;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int n) {
        int n2 = this.viewType;
        switch (n2) {
            case 1: {
                RecordingChoiceHolder recordingChoiceHolder = (RecordingChoiceHolder) h;
                Intrinsics.checkNotNullParameter(recordingChoiceHolder, "holder");
                Pair2 pair = (Pair2) this.items.get(n);
                Event deliveryBase = (Event) pair.first;
                // The ContentItem4 half of the pair may be null; the status icon below handles
                // that case.
                ContentItem4 contentItem4 = (ContentItem4) pair.second;
                RecordingTitleBinding recordingTitleBinding = recordingChoiceHolder.binding;
                ImageLoadRequest imageRequest = ImageFetcher.request(recordingTitleBinding.getRoot().getContext());
                Channel channel = deliveryBase.getChannel();
                ImageLinks imageLinks;
                // The image data is null when the event has no channel or the channel has no image
                // links.
                imageRequest.data = (channel == null || (imageLinks = channel.imageLinkByType) == null) ? null : imageLinks.image;
                ImageView channelImageView = (ImageView) recordingTitleBinding.channelImageView;
                Intrinsics.checkNotNullExpressionValue(channelImageView, "holder.binding.channelImageView");
                imageRequest.into(channelImageView);
                Integer statusIcon;
                if (contentItem4 != null) {
                    // Ongoing takes priority; otherwise a failed or missed item gets the error
                    // icon and any other item gets the future icon. A null item leaves statusIcon
                    // null, and the image is then cleared.
                    statusIcon = contentItem4.isOngoing() ? R.drawable.icon_recording_status_ongoing
                            : !contentItem4.isFailed() && !contentItem4.isMissed() ? R.drawable.icon_recording_status_future
                            : R.drawable.icon_recording_status_error;
                } else {
                    statusIcon = null;
                }
                View statusView = recordingTitleBinding.statusImageView;
                if (statusIcon != null) {
                    ImageView imageView = (ImageView) statusView;
                    imageView.setImageResource(statusIcon);
                    Drawable drawable = imageView.getDrawable();
                    Animatable animatable;
                    // Only an Animatable drawable is started; a static icon is simply shown.
                    if (drawable instanceof Animatable) {
                        animatable = (Animatable) drawable;
                    } else {
                        animatable = null;
                    }
                    if (animatable != null) {
                        animatable.start();
                    }
                } else {
                    ((ImageView) statusView).setImageDrawable(null);
                }
                ((TextView) recordingTitleBinding.dateTextView).setText(((SimpleDateFormat) this.dateFormat).format(deliveryBase.startTime));
                Channel channel2 = deliveryBase.getChannel();
                ((TextView) recordingTitleBinding.channelNameTextView).setText(channel2 != null ? channel2.name : null);
                // A new listener is set on every bind, so a recycled view always acts on its
                // current event and item.
                recordingTitleBinding.getRoot().setOnClickListener(new ClickHandler2(3, this, deliveryBase, contentItem4));
                return;
            }
        }
        // Menu cell branch, taken for any viewType other than 1.
        MenuCellHolder menuCellHolder = (MenuCellHolder) h;
        Intrinsics.checkNotNullParameter(menuCellHolder, "holder");
        MenuItemLabels labels = ((MenuItemModel) this.items.get(n)).labels;
        String iconPath = labels.iconPath;
        // An icon file path is tried first. createFromPath returns null when the file can't be
        // decoded, and the named resource is then used instead.
        Drawable drawable = iconPath != null ? Drawable.createFromPath(iconPath) : null;
        MenuCellBinding binding = menuCellHolder.binding;
        String iconName = labels.iconName;
        Integer iconResource;
        if (iconName != null) {
            Context context = ((MiradaCardView) binding.root).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            // The icon name is resolved to a drawable id through DimensionUtils; without an icon
            // name, iconResource stays null.
            iconResource = DimensionUtils.getDrawableId(context, iconName);
        } else {
            iconResource = null;
        }
        // n2 is 1 when no icon could be shown
        if (drawable != null) {
            ((AppCompatImageView) binding.iconView).setImageDrawable(drawable);
            n2 = 0;
        } else if (iconResource == null) {
            ((AppCompatImageView) binding.iconView).setImageDrawable(null);
            n2 = 1;
        } else {
            ((AppCompatImageView) binding.iconView).setImageResource(iconResource);
            n2 = 0;
        }
        // The title is hidden only when hideTitleWithIcon is set and an icon was shown. For
        // example, a decodable path plus the flag gives n2 0 and a cleared title, while no icon at
        // all gives n2 1 and the title shows.
        String title = labels.title;
        ((TextView) binding.titleView).setText(title != null && !(labels.hideTitleWithIcon && n2 == 0) ? title : null);
        MiradaCardView miradaCardView = (MiradaCardView) binding.root;
        Intrinsics.checkNotNullExpressionValue(miradaCardView, "root");
        // The size was already applied when the view was created; the check inside setViewSize
        // makes this repeat cheap when nothing changed.
        MenuChoiceAdapter.setViewSize(miradaCardView, (Size) this.sizeOrContext);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.viewType) {
            case 1: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflated with attachToRoot false, because RecyclerView attaches item views
                // itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_recordings_choice_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new RecordingChoiceHolder(view);
            }
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = DimensionUtils.inflate(viewGroup, R.layout.elements_cell_menu, false);
        RecyclerView.ViewHolder h = new MenuCellHolder(view);
        // The menu click listener gets the adapter and the holder and is set once per holder,
        // unlike the recording listener, which is set on every bind.
        h.itemView.setOnClickListener(new MenuItemClickListener(this, h, 3));
        View itemView = h.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        MenuChoiceAdapter.setViewSize(itemView, (Size) this.sizeOrContext);
        return h;
    }
}
