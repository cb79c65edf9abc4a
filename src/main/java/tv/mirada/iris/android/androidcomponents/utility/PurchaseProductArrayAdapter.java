/*
 * Binds each product and delivery pair to a row of the purchase product selection dialog. getView
 * reuses the row's ViewHolder when one is tagged. For VOD programmes it picks icon or logo images.
 * It writes a label either from the product's price, voucher and validity or, when there is no
 * product, from the delivery's 3D, HD and SD flags. It also binds the audio and subtitle language
 * views. Deliveries with live-to-VOD info instead show a channel logo, the channel name and a
 * formatted start date, and hide the language and audio views.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.Voucher;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.shared.consumable.ConsumableModule;
import tv.mirada.iris.android.shared.delivery.ProductDelivery;
import tv.mirada.iris.android.shared.image.ProductImages;
import tv.mirada.iris.android.shared.util.TimeUtil;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;

/**
 * Adapter for the dialog allowing to select between different purchasing product
 */
public class PurchaseProductArrayAdapter<P extends Product, T extends ContentDelivery> extends ArrayAdapter<ProductDelivery<P, T>> {

    public PurchaseProductArrayAdapter(Context context, ArrayList<ProductDelivery<P, T>> cmsDeliveryList) {
        // getView inflates purchase_product_dialog_item itself, so the layout given here is not
        // what this adapter's rows show.
        super(context, R.layout.package_list_item, cmsDeliveryList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view with no tag, such as one cleared further down because a logo was loaded,
        // is re-inflated like a new row. After this block, the holder is therefore never null.
        if (convertView == null || (holder = (ViewHolder) convertView.getTag()) == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.purchase_product_dialog_item, parent, false);

            holder = new ViewHolder();

            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.audioIcon = (ImageView) convertView.findViewById(R.id.product_audio);

            holder.languageContainer = convertView.findViewById(R.id.product_language);
            holder.languageIcon = (ImageView) convertView.findViewById(R.id.languageIcon);
            holder.languageText = (TextView) convertView.findViewById(R.id.languageText);

            holder.subtitleContainer = convertView.findViewById(R.id.product_subtitle);
            holder.subtitleIcon = (ImageView) convertView.findViewById(R.id.subtitleIcon);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitleText);

            holder.productImage = (ImageView) convertView.findViewById(R.id.product_image);
            holder.channelText = (TextView) convertView.findViewById(R.id.channelText);

            convertView.setTag(holder);
        }
        ProductDelivery<P, T> item = getItem(position);
        P product = item.product;
        T delivery = item.delivery;
        ProductImages images;
        if (delivery instanceof VODProgramme) {
            // Without a product, a single add-on consumable keeps the default add-on icon. Any
            // other count, such as two products, or a non-add-on product, uses the programme's
            // images instead, with the TVOD icon as fallback when there are none.
            if (product == null) {
                ArrayList products = ConsumableModule.getConsumableProducts(delivery);
                images = new ProductImages();
                images.iconResId = R.drawable.icon_default_add_on;
                if (products.size() != 1 || !ConsumableModule.isAddOn((Product) products.get(0))) {
                    images = ConsumableHelper.imagesForProgrammes(Collections.singletonList((VODProgramme) delivery));
                    if (images == null) {
                        images = new ProductImages();
                        images.iconResId = R.drawable.icon_tvod;
                    }
                }
            } else {
                images = new ProductImages();
                // A product that is neither a subscription nor a package gets the TVOD icon.
                // Subscriptions and packages get the add-on icon plus the product logo.
                if (!ConsumableModule.isSubscription(product) && !ConsumableModule.isPackage(product)) {
                    images.iconResId = R.drawable.icon_tvod;
                } else {
                    images.iconResId = R.drawable.icon_default_add_on;
                    images.logo = ConsumableModule.getProductLogo(product);
                }
            }
            UIHelperKt.loadProductImages(images, holder.productImage);
        } else {
            // Non-VOD deliveries load no product images here.
            images = null;
        }
        // Clearing the tag forces the next reuse of this view to inflate a fresh row rather than
        // reuse one showing the loaded logo.
        if (images != null && images.logo != null) {
            // a view showing a loaded image is not reused through its holder
            convertView.setTag(null);
        }

        Resources r = getContext().getResources();
        if (product != null) {
            StringBuilder productBuilder = new StringBuilder();
            productBuilder.append(r.getString(R.string.purchase_product_for));
            productBuilder.append(" ");

            // product.price must be a numeric string; parseDouble throws on anything else, and
            // this call sits outside the try below.
            String productFor = CoreDeliveryHelper.formatCurrency(Double.parseDouble(product.price), getContext());
            Voucher voucher = product.voucher;
            if (voucher == null) {
                productBuilder.append(productFor);
            } else {
                // With a voucher, the voucher price comes first, followed by the original price
                // inside the voucher label. If the voucher price does not parse, the exception is
                // swallowed before anything is appended, so only the "for " prefix remains.
                try {
                    double price = Double.parseDouble(voucher.getPrice());
                    productBuilder.append(CoreDeliveryHelper.formatCurrency(price, getContext()));
                    productBuilder.append(" ");
                    productBuilder.append(getContext().getString(R.string.label_voucher_original_price, productFor));
                } catch (Exception e) {
                    //ignore
                }
            }
            // The row label starts from product.imageUrl, then adds the validity text if it is
            // non-empty, then the price part. For example, with parts "A", "7 days" and "for
            // 3.00", the label is "A 7 days for 3.00".
            StringBuilder productBuilder2 = new StringBuilder(product.imageUrl);

            // product.category must parse as an integer, or this throws.
            String validityLabel = DeliveryHelper.formatPurchaseValidity(Integer.parseInt(product.category), product.validTo, getContext());
            if (!TextUtils.isEmpty(validityLabel)) {
                productBuilder2.append(" ");
                productBuilder2.append(validityLabel);
            }
            productBuilder2.append(" ").append(productBuilder);
            holder.productName.setText(productBuilder2.toString());
        } else {
            // Without a product, the label lists the format only. For example, a 3D HD delivery
            // gives the 3D label, a space and the HD label.
            StringBuilder builder = new StringBuilder(delivery.is3d ? r.getString(R.string.label_3d) + " " : "");
            if (delivery.isHd) {
                builder.append(r.getString(R.string.label_hd));
            } else {
                builder.append(r.getString(R.string.label_sd));
            }
            holder.productName.setText(builder.toString());
        }

        String languageVo = r.getString(R.string.language_vo);
        UIPopupHelperKt.bindAudioLanguageView(holder.languageContainer, holder.languageText, holder.languageIcon, R.string.iris_audio_dialog_title, delivery.audioLanguages, false, languageVo);
        UIPopupHelperKt.bindAudioLanguageView(holder.subtitleContainer, holder.subtitleText, holder.subtitleIcon, R.string.iris_subtitle_dialog_title, delivery.subtitles, true, languageVo);
        // The audio and language views are bound for every row; live-to-VOD rows hide them again
        // below.
        CoreUIHelperKt.bindAudioIcon(holder.audioIcon,delivery);

        // For live-to-VOD deliveries, the channel image, channel name and date label overwrite
        // what was bound above.
        if (delivery.live2VodInfo != null){
            Calendar calendarDate = Calendar.getInstance();
            SimpleDateFormat format = null;
            Date date = null;
            try {
                PlatformConnectionSettings pcs = AndroidIrisInterface.getPlatform().getConnectionSettings();

                // The 'Z' is a quoted literal, so the zone comes from the platform setting rather
                // than the string. A parse failure is logged and leaves date null, which skips the
                // date label.
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                format.setTimeZone(TimeZone.getTimeZone(pcs.getTimeZone()));
                date = format.parse(delivery.live2VodStart);
                if (date != null) {
                    calendarDate.setTime(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            List<Channel> channels = AndroidIrisInterface.getChannelService().getChannelsById(Collections.singletonList(delivery.live2VodInfo));
            // Only the first channel returned for the id is used. An empty result leaves the image
            // and channel text as they were.
            Channel channel = channels.isEmpty() ? null : channels.get(0);
            if(channel != null) {
                CoilRequestManager manager = ImageDownloader.createRequestManager(getContext());
                manager.setLocator(channel.imageLinkByType.getLogo());
                manager.setPlaceholderResId(R.drawable.icon_generic_channel);
                manager.display(holder.productImage);
                holder.channelText.setText(channel.name);

            }

            if (date != null) {
                SimpleDateFormat daySdf = new SimpleDateFormat("MMMM", Locale.getDefault());
                String day = daySdf.format(date);
                // Example: the 5th of March is padded to "05", then the default-locale month name
                // cut to three letters, such as "Mar", then the time text from
                // TimeUtil.formatDate.
                int dayNumber = calendarDate.get(Calendar.DAY_OF_MONTH);
                holder.productName.setText(
                        ( dayNumber >= 10 ? String.valueOf(dayNumber) : "0" + dayNumber) + " " + day.substring(0, 3) + " " + TimeUtil.formatDate(date));
            }
            // Language, subtitle and audio views are hidden for live-to-VOD rows.
            holder.languageContainer.setVisibility(View.GONE);
            holder.subtitleContainer.setVisibility(View.GONE);
            holder.languageContainer.setVisibility(View.GONE);
            holder.audioIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds a row's views so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView productName;
        public TextView channelText;
        public ImageView audioIcon;
        public View languageContainer;
        public ImageView languageIcon;
        public TextView languageText;
        public View subtitleContainer;
        public ImageView subtitleIcon;
        public TextView subtitleText;
        public ImageView productImage;
    }
}
