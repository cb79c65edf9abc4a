/*
 * A LinearLayout that shows a package's details: it inflates the package_info layout, sizes the
 * header, poster strip and "like this" grid from the screen width, and fills a single product row
 * with either a purchase expiry date or a message. The constructor wires the grid to a
 * LikeThisGridAdapter that starts with an empty list and registers this view as its click handler.
 * bindPurchaseInfo clears the product list and then calls bindProduct, which rebuilds the row.
 * Grid taps only act once a listener is set; they start navigation to the tapped item and then
 * report an analytics event.
 */
package tv.mirada.iris.android.androidcomponents.extendedinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsTracker;
import unnamed.ContentFragment;
import unnamed.ContentItem;
import unnamed.DimensionUtils;
import unnamed.EventAction;
import unnamed.EventField;
import unnamed.EventView;
import unnamed.FormatUtils;
import unnamed.LikeThisGridAdapter;
import unnamed.MessageSource;
import unnamed.NavigationDispatcher;
import unnamed.NavigationRequestFactory;
import unnamed.PackageViewListener;
import unnamed.Purchase2;
import unnamed.ViewUtils2;

public class PackageView extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * Built in the constructor over an empty list, with item width and height fixed there from the
     * screen width.
     */
    public final LikeThisGridAdapter adapter;
    public final View contentView;
    public PackageViewListener listener;

    public PackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.package_info, this);

        // Inflating with this view as the root attaches the layout, so its root is this view's
        // first child; every later lookup searches inside it.
        this.contentView = getChildAt(0);

        boolean useNewPosterFormat = getResources().getBoolean(R.bool.use_extended_info_poster_2_3_instead_4_3);
        // The poster ratio is width over height: 1 / 1.5 ≈ 0.667 for the 2:3 format, otherwise 1 /
        // (4/3) = 0.75.
        float posterRatio = 1f / (useNewPosterFormat ? 1.5f : 4 / 3f);

        // Calculate the margins and height
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Worked example at 1080 px wide with the 4:3 format: margin = 54, and posterHeight =
        // (1080 − 108) × 1.2 / (4 × 0.75) = 972 × 1.2 / 3 = 388.8, truncated to 388.
        int margin = (int) (display.widthPixels * 0.05f);
        int posterHeight = (int) ((display.widthPixels - 2 * margin) * 1.2f / (4 * posterRatio));
        int mainTitleMarginBottom = DimensionUtils.dpToPx(0, getResources().getDisplayMetrics());
        int secondaryTitleMarginBottom = DimensionUtils.dpToPx(20, getResources().getDisplayMetrics());

        // Set margins to header and posters layouts
        LinearLayout layoutHeader = (LinearLayout) contentView.findViewById(R.id.layoutHeader);
        if (layoutHeader != null) {
            // The cast requires the header's parent in the layout to be a RelativeLayout. Changing
            // only the margins of the existing params takes effect at the next layout pass.
            RelativeLayout.LayoutParams header = (RelativeLayout.LayoutParams) layoutHeader.getLayoutParams();
            header.leftMargin = margin;
            header.rightMargin = margin;
        }
        LinearLayout layoutPosters = (LinearLayout) contentView.findViewById(R.id.layoutPosters);
        if (layoutPosters != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutPosters.getLayoutParams();
            params.height = posterHeight;
            params.leftMargin = margin;
            params.rightMargin = margin;
        }

        // Set options to Grid View
        int columnWidth;
        // Small screens get two columns of half the full width. Other screens get four columns
        // across the width minus both margins; at 1080 px that is 972 / 4 = 243 px.
        if (ViewUtils2.isSmallScreen()) {
            columnWidth = display.widthPixels / 2;
        } else {
            columnWidth = (display.widthPixels - 2 * margin) / 4;
        }
        // Height follows the poster ratio. For example, 243 / 0.75 = 324 px, or 243 / 0.667 ≈ 364
        // px for the 2:3 format.
        int columnHeight = (int) (columnWidth / posterRatio);
        List<ContentItem> contents = new ArrayList<>();
        GridView grid = (GridView) contentView.findViewById(R.id.gridViewContents);
        adapter = new LikeThisGridAdapter(getContext(), contents);
        adapter.itemWidth = columnWidth;
        adapter.itemHeight = columnHeight;
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);

        // Set the bottom margin to the main title
        TextView mainTitle = (TextView) contentView.findViewById(R.id.textViewMainTitle);
        LinearLayout.LayoutParams mainTitleParams = (LinearLayout.LayoutParams) mainTitle.getLayoutParams();
        mainTitleParams.bottomMargin = mainTitleMarginBottom;

        // Set the bottom margin to the secondary title
        RelativeLayout secondaryTitleLayout = (RelativeLayout) contentView.findViewById(R.id.layoutSecondaryTitle);
        if (secondaryTitleLayout != null) {
            LinearLayout.LayoutParams secondaryTitleParams = (LinearLayout.LayoutParams) secondaryTitleLayout.getLayoutParams();
            secondaryTitleParams.bottomMargin = secondaryTitleMarginBottom;
        }

    }

    /**
     * Sets the view with the product provided
     *
     * @param isActive true to show the tick.
     * @param prod     product to print. Can be null.
     * @param msg      message to print in the second line. Can be null
     */
    public final void bindProduct(boolean isActive, String prod, String msg) {
        // get the container
        ViewGroup productView = (ViewGroup) this.contentView.findViewById(R.id.product_list);

        // get the text views starting in the container (if they exist)
        ViewGroup prodTextView1 = (ViewGroup) productView.findViewWithTag("prod_text_view_1");

        // The row is found by its tag, so repeated calls reuse one row instead of adding another.
        // A row is inflated only when the list has none, for example right after bindPurchaseInfo
        // has removed all views.
        if (prodTextView1 == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            prodTextView1 = (ViewGroup) inflater.inflate(R.layout.extended_info_product_item, productView, false);
            productView.addView(prodTextView1);
            prodTextView1.setTag("prod_text_view_1");
        }

        // The service image and the separator are always hidden, so the row shows only text_a,
        // text_b and the tick.
        prodTextView1.setVisibility(View.VISIBLE);
        ImageView genericImage = (ImageView) prodTextView1.findViewById(R.id.extended_info_product_item_service_image);
        genericImage.setVisibility(View.GONE);
        // As the branches run, text_a ends up showing prod when prod is non-empty; otherwise it is
        // left with empty text and set to GONE.
        TextView text1 = (TextView) prodTextView1.findViewById(R.id.text_a);
        if (!TextUtils.isEmpty(null)) {
            text1.setText(null);
            text1.setVisibility(View.VISIBLE);
        } else {
            text1.setText("");
            text1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(prod) && !TextUtils.isEmpty(null)) {
            text1.setText(String.format("%s %s", null, prod));
            text1.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(prod) && TextUtils.isEmpty(null)) {
            text1.setText(prod);
            text1.setVisibility(View.VISIBLE);
        }

        // Second text view for the message
        TextView text2 = (TextView) prodTextView1.findViewById(R.id.text_b);
        // An empty or null message hides the second line with GONE, so it takes no space in the
        // row.
        if (!TextUtils.isEmpty(msg)) {
            text2.setText(msg);
            text2.setVisibility(View.VISIBLE);
        } else {
            text2.setText("");
            text2.setVisibility(View.GONE);
        }

        // Show the tick if needed
        View tick = prodTextView1.findViewById(R.id.tick);
        tick.setVisibility(isActive ? View.VISIBLE : View.GONE);

        // hide now always the separator
        View separator = prodTextView1.findViewById(R.id.separator);
        separator.setVisibility(View.GONE);

    }

    /**
     * Sets the view with the purchase's date, or with the message when there is no purchase.
     *
     * @param inf               information about the purchase
     * @param productsForbidden null or the source of the message to show
     */
    public final void bindPurchaseInfo(Purchase2 inf, MessageSource productsForbidden) {
        // Get the view for the purchases and delete the old purchases
        ViewGroup purchasesView = (ViewGroup) contentView.findViewById(R.id.product_list);
        // Clearing first guarantees at most one row afterwards. If both arguments are null, the
        // list is left empty.
        if (purchasesView != null) {
            purchasesView.removeAllViews();
        }

        // A purchase shows its formatted expiry date with the tick. A forbidden source shows its
        // message on the second line with no tick.
        if (inf != null) {
            bindProduct(true, FormatUtils.formatDate(getContext(), inf.expiryDate), null);
        } else if (productsForbidden != null) {
            bindProduct(false, null, DimensionUtils.getMessageText(productsForbidden.getMessage(), getContext()));
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored until setPackageViewListener has been called. The listener must also
        // be a ContentFragment, or the cast below throws ClassCastException.
        if (listener != null) {
            ContentItem item = (ContentItem) parent.getItemAtPosition(position);
            Fragment fragment = (ContentFragment) listener;
            NavigationDispatcher dispatcher = NavigationDispatcher.getInstance(fragment.getActivity());
            String title = FormatUtils.getTitle(item, fragment.getActivity());
            // Navigation is dispatched before the analytics event is built, so the event is sent
            // after the request has been handed over.
            dispatcher.dispatch(NavigationRequestFactory.create(item.id, null, title, null));

            // Report the selection
            String label = FormatUtils.getTitle(item, fragment.getContext());
            // The event records the tapped item's title as its label, with a fixed name and the
            // extended-info view, and is marked as an interaction.
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder(2);
            builder.put(EventField.ACTION, EventAction.CONTENT_SELECTED);
            builder.put(EventField.NAME, "PackageExtInfo");
            builder.put(EventField.LABEL, label);
            builder.put(EventField.VIEW, EventView.EXTENDED_INFO);
            builder.setNonInteraction(false);
            AnalyticsEvent event = builder.build();
            AnalyticsTracker.getInstance().track(event);
        }
    }

    /**
     * Replacing the listener redirects later grid clicks; passing null turns click handling off.
     */
    public void setPackageViewListener(PackageViewListener listener) {
        this.listener = listener;
    }
}
