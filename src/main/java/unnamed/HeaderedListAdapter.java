/*
 * Shows a list of cells under a single header row that reports how many items there are. Position
 * 0 is the header, with view type -1. Every later position maps to items[position - 1] and uses
 * the base adapter's holders and binding. The constructor builds both presenters from the service
 * holders and the runtime parental control. items starts empty, so nothing is shown, not even the
 * header, until a list is assigned.
 */
package unnamed;

import tv.mirada.iris.domain.parental.ParentalControl;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class HeaderedListAdapter extends BaseListAdapter {
    public final ContentPresenter contentPresenter;
    public final CardMapper episodePresenter;
    public List items;

    public HeaderedListAdapter() {
        DeliverySelector settingsService = ServiceHolder2.createRecordingService();
        PageState appCache = ServiceHolder2.createPurchaseService();
        ParentalControl parentalControl = IrisRuntime.defaultConfig;
        Intrinsics.checkNotNullExpressionValue(parentalControl, "getParentalControl()");
        PlatformSettings settings = IrisRuntime.config.settings;
        this.contentPresenter = new ContentPresenter(settingsService, appCache, parentalControl, settings);
        ParentalControl parentalControl1 = IrisRuntime.defaultConfig;
        Intrinsics.checkNotNullExpressionValue(parentalControl1, "getParentalControl()");
        this.episodePresenter = new CardMapper(parentalControl1, ServiceHolder2.createGenreService(), ServiceHolder2.createRecordingSyncService(), ServiceLocator.epochStart);
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final ChannelViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // -1 is the type that getItemViewType returns only for position 0; every other type is
        // created by the base adapter.
        if (i == -1) {
            HeaderBinding headerBinding = HeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new HeaderViewHolder(headerBinding);
        }
        return super.onCreateViewHolder(parent, i);
    }

    @Override
    public final int getItemCount() {
        int size = this.items.size();
        // With no items the header is hidden too; otherwise one extra row is added for it, e.g. 4
        // items give 5 rows.
        return size == 0 ? 0 : size + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean isHeader = holder instanceof HeaderViewHolder;
        if (isHeader) {
            TextView textView = ((HeaderViewHolder) holder).binding.countText;
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(this.items.size());
            objArr[1] = holder.itemView.getContext().getString(R.string.contents);
            // The count is taken from items rather than getItemCount, so the header does not count
            // itself; e.g. 12 items read "12" followed by the contents label.
            String format = String.format(Locale.getDefault(), "%1d %2s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            textView.setText(format);
            return;
        }
        holder.listener = this.clickListener;
        // The position is shifted back by one to skip the header, so adapter position 1 binds
        // items[0].
        holder.bind(i - 1, this.bindListener, (Cell) this.items.get(i - 1));
    }
}
