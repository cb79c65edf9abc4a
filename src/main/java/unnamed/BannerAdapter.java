/*
 * Supplies banner items to a RecyclerView that wraps around: positions are reduced modulo the
 * banner count, and an empty list still yields one placeholder row. The banner list lives behind a
 * delegated property that starts as the shared empty list. Each bind hands the item, the shared
 * imageSize, the layoutState callback and defaultType to a BannerViewHolder. Holders are built
 * with a controller fetched from listenerA at creation time, plus the config, analytics, extra
 * listener and the scale current at that moment, so a later scale change only reaches holders
 * created afterwards.
 */
package unnamed;

import tv.mirada.iris.uiframework.components.ads.BannerItem;
import tv.mirada.iris.domain.TvAdsAnalyticsUseCase;
import kotlin.jvm.internal.Intrinsics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

public final class BannerAdapter extends androidx.recyclerview.widget.b {
    /**
     * Property reference for the delegated banners property; getBanners passes it to the delegate
     * so that reads resolve through BannersProperty.
     */
    public static final PropertyRef[] BANNER_PROPERTIES = {PlaybackEnums.mutableProperty1(BannerAdapter.class, "banners", "getBanners()Ljava/util/List;", 0)};
    public final BannersProperty bannersDelegate;
    public final BannersConfigUseCase bannersConfig;
    public final TvAdsAnalyticsUseCase analytics;
    public final int defaultType;
    public final NoArgFunction extraListener;
    public final NoArgFunction listenerA;
    public final NoArgFunction listenerB;
    public Size imageSize;
    public OneArgFunction layoutState;
    public float scale;
    public final int viewType;

    public BannerAdapter(AdsCallback player, AdsCallback listener, BannersConfigUseCase bannersUseCase, TvAdsAnalyticsUseCase adsAnalytics, AdsCallback tileClick) {
        super();
        this.listenerA = player;
        this.listenerB = listener;
        this.layoutState = ChannelSelector.DEFAULT;
        this.bannersConfig = bannersUseCase;
        this.analytics = adsAnalytics;
        this.defaultType = 2131230861;
        this.extraListener = tileClick;
        EmptyItems emptyItems = EmptyItems.INSTANCE;
        // Starts with the shared empty list, so getItemCount reports 1 and the single row shows a
        // placeholder until banners are set.
        this.bannersDelegate = new BannersProperty(emptyItems, this, 2);
        // Zero size until assigned; it is read on every bind, so a new size applies to rows bound
        // after the change.
        this.imageSize = new Size(0, 0);
        this.viewType = 1;
    }

    public final List getBanners() {
        PropertyRef property = BANNER_PROPERTIES[0];
        return (List) this.bannersDelegate.getValue(this, property);
    }

    public final BannerItem getBannerAt(int position) {
        List banners = getBanners();
        int itemCount = getBanners().size();
        // Guards the modulo against division by zero. With no banners, position % 1 is 0, and the
        // placeholder branch runs when the lookup on the empty list gives null. With 3 banners,
        // position 7 maps to index 1.
        int place = itemCount < 1 ? 1 : itemCount;
        BannerItem item = (BannerItem) ListUtils2.getOrNull(position % place, banners);
        if (item == null) {
            int type = this.viewType;
            EnumOrdinals.checkValid(type, "type");
            // Placeholder banner whose type is viewType (1), validated first so that
            // getItemViewType can read its ordinal.
            item = new BannerItem(null, null, null, null, 8, 0, false, type, 1, false, 0, null, null, null, null, null, null);
        }
        return item;
    }

    @Override
    public final int getItemCount() {
        int size = getBanners().size();
        // Reports at least one row so that an empty banner list still renders the placeholder.
        return size < 1 ? 1 : size;
    }

    @Override
    public final int getItemViewType(int pos) {
        BannerItem item = getBannerAt(pos);
        // Only ordinal 1 selects view type 2; ordinal 0 and every other ordinal map to 1.
        int index = EnumOrdinals.ordinalOf(item.type);
        if (index == 0) {
            return 1;
        }
        if (index != 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.h holder, int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        viewHolder.bind(this.getBannerAt(position), this.imageSize, this.layoutState, this.defaultType);
    }

    @Override
    public final androidx.recyclerview.widget.h onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object playerSource = BannerViewHolder.activeRef;
        // The controller is requested fresh for each new holder, so listenerA is invoked once per
        // created view rather than once per bind.
        PlayerController controller = (PlayerController) this.listenerA.invoke();
        NoArgFunction listener = this.listenerB;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_holder_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026er_layout, parent, false)");
        // The type argument is ignored, so both view types share the same inflated layout and
        // holder class.
        return new BannerViewHolder(controller, listener, view, this.bannersConfig, this.analytics, this.extraListener, this.scale);
    }
}
